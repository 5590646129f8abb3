/*
 * Reads the first stopped time entry id for the current user from each preferences snapshot and
 * emits it, or null when none is stored.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import app.timeentry2.TimeEntry
import app.timeentry2.User
import kotlinx.coroutines.flow.FlowCollector

class FirstStoppedEntryIdFlow<T>(
    private val upstream: FlowCollector<TimeEntry.TimeEntryIdValue?>,
    private val storage: DataStoreOnboardingStorage,
    private val loader: suspend () -> User.UserServerId,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Preferences
        // The loader runs on every emission, so each snapshot is read under the user id current at
        // that moment.
        val userId = loader.invoke()
        // The key depends on the user id; a missing entry gives null, which is emitted as null.
        val timeEntryId = value[storage.firstStoppedTimeEntryIdKey(userId)] as Long?
        upstream.emit(timeEntryId?.let { TimeEntry.TimeEntryIdValue(it) })
    }
}
