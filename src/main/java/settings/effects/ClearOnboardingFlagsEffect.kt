/*
 * Effect that clears the current user's onboarding history from the injected storage when
 * executed.
 */
package com.weltera.settings.domain.effects

import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import com.weltera.repository.interfaces.OnboardingStorage
import javax.inject.Inject

class ClearOnboardingFlagsEffect @Inject constructor(
    val onboardingStorage: OnboardingStorage
) : Effect<SettingsAction> {
    override suspend fun execute(): SettingsAction? {
        onboardingStorage.clearCurrentUserHistory()
        // Returning null dispatches no follow-up action.
        return null
    }
}
