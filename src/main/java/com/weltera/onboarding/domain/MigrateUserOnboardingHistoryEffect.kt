/*
 * Moves onboarding history stored without a user onto the current user, running the storage call
 * on the IO dispatcher.
 */
package com.weltera.onboarding.domain

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.OnboardingStorage
import javax.inject.Inject
import kotlinx.coroutines.withContext

class MigrateUserOnboardingHistoryEffect @Inject constructor(
    private val onboardingStorage: OnboardingStorage,
    private val dispatcherProvider: DispatcherProvider
) : Effect<Nothing> {
    /**
     * Because the effect is typed Effect<Nothing>, execute can only return null and never emits an
     * action.
     */
    override suspend fun execute(): Nothing? {
        withContext(dispatcherProvider.io) {
            onboardingStorage.migrateUserlessHistoryToCurrentUser()
        }
        return null
    }
}
