/*
 * Maps each settings snapshot to whether the onboarding time entry was created for the current
 * user, and emits that downstream. The user id is fetched through the provider on every emission,
 * so the emitted value follows the user who is current.
 */
package repository

import app.settings.AppSettings
import app.timeentry2.UserId
import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingTimeEntryCreatedCollector(private val downstream: FlowCollector<Boolean>, private val storage: DataStoreOnboardingStorage, private val userIdProvider: suspend () -> UserId) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings, ) {
        val preferences = value
        val userId = userIdProvider.invoke()
        // A missing value counts as not created
        val wasCreated = (preferences.c(storage.onboardingTimeEntryCreatedKey(userId)) as Boolean?) ?: false

        val emitResult = wasCreated.let {
            val emitted = downstream.emit(it)
            emitted
        }

    }

}
