/*
 * Records an onboarding hint as seen in storage on the IO dispatcher, then returns
 * OnboardingMarkedAsSeen as the effect's follow-up action. The nested Factory is given the
 * dispatcher and storage once, and each create call binds one hint to a new effect.
 */
package com.weltera.onboarding.domain

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.domain.OnboardingHint
import com.weltera.repository.interfaces.OnboardingStorage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class MarkOnboardingHintAsSeenEffect(
    private val dispatcherProvider: DispatcherProvider,
    private val onboardingStorage: OnboardingStorage,
    private val onboardingHint: OnboardingHint
) : Effect<OnboardingAction> {
    override suspend fun execute(): OnboardingAction =
        withContext(dispatcherProvider.io) {
            onboardingStorage.markHintAsSeen(onboardingHint)
            // Reached only after markHintAsSeen returns, so if that call throws, the exception
            // propagates and no feedback action is sent.
            OnboardingAction.OnboardingMarkedAsSeen
        }

    @Singleton
    class Factory @Inject constructor(
        private val dispatcherProvider: DispatcherProvider,
        private val onboardingStorage: OnboardingStorage
    ) {
        fun create(onboardingHint: OnboardingHint) =
            MarkOnboardingHintAsSeenEffect(dispatcherProvider, onboardingStorage, onboardingHint)
    }
}
