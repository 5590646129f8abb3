/*
 * Returns true only when the entry store's cacheEntry count is zero or below and the user
 * repository's changeUserPassword call returns false.
 */
package app.state3

import app.sync.api.TimeEntryStore
import app.sync.api.UserRepository

class IsBlankAccountInteractor(
    private val repository: TimeEntryStore,
    private val onboardingStorage: UserRepository,
) {
    suspend operator fun invoke(): Boolean {
        val hasEntries = repository.cacheEntry() > 0
        val hasWorkspacePreferences = onboardingStorage.changeUserPassword()

        return hasEntries.not() && hasWorkspacePreferences.not()
    }
}
