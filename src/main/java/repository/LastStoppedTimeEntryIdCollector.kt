/*
 * Turns each settings snapshot into the current user's last stopped time entry id and forwards it
 * downstream. The user id comes from the injected provider on every emission, and the key comes
 * from storage.
 */
package repository

import app.settings.AppSettings
import app.timeentry2.TimeEntryIdValue
import app.timeentry2.UserId
import kotlinx.coroutines.flow.FlowCollector

internal class LastStoppedTimeEntryIdCollector(private val downstream: FlowCollector<TimeEntryIdValue?>, private val storage: DataStoreOnboardingStorage, private val userIdProvider: suspend () -> UserId) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings, ) {
        val preferences = value
        val userId = userIdProvider.invoke()
        // A stored value that is not a Long makes this cast throw.
        val id = (preferences.c(storage.lastStoppedTimeEntryIdKey(userId)) as Long?)
        // A missing entry is emitted as null rather than skipped.
        val timeEntryId = if (id != null) {
            TimeEntryIdValue(id = id)
        } else {
            null
        }

        val emitResult = timeEntryId.let {
            val emitted = downstream.emit(it)
            emitted
        }

    }

}
