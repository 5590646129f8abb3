/*
 * Saves an edited time entry through the store on the IO dispatcher and reports the stored result
 * back as an update action.
 */
package app.timeentry3

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.TimeEntryStore
import app.timeentry2.TimeEntry
import kotlinx.coroutines.withContext

class EditTimeEntryEffect(
    private val repository: TimeEntryStore,
    private val dispatcherProvider: DispatcherProvider,
    private val timeEntry: TimeEntry
) : Effect<TimeEntryAction> {
    override suspend fun execute(): TimeEntryAction =
        withContext(dispatcherProvider.io) {
            // The entry returned by the store, not the one passed in, is reported, with no request
            // id attached.
            val value = repository.updateEntryStore(timeEntry)
            TimeEntryAction.TimeEntriesUpdated(value, null)
        }

    class Factory(
        private val repository: TimeEntryStore,
        private val dispatcherProvider: DispatcherProvider
    )
}
