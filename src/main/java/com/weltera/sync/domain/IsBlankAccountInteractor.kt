/*
 * Decides whether an account is blank. It returns true only when the repository counts zero time
 * entries and onboarding has not been seen.
 */
package com.weltera.sync.domain

import com.weltera.repository.interfaces.OnboardingStorage
import com.weltera.repository.interfaces.TimeEntryRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IsBlankAccountInteractor @Inject constructor(
    private val repository: TimeEntryRepository,
    private val onboardingStorage: OnboardingStorage
) {
    suspend operator fun invoke(): Boolean {
        val hasEntries = repository.timeEntriesCount() > 0
        val hasSeenOnboarding = onboardingStorage.hasSeenOnboarding()

        // Both lookups always run first. For example, 0 entries with onboarding unseen gives true,
        // and 3 entries gives false whatever the onboarding flag is.
        return !hasEntries && !hasSeenOnboarding
    }
}
