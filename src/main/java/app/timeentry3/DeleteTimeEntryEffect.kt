package app.timeentry3

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.TimeEntryStore
import app.timeentry2.TimeEntry
import kotlinx.coroutines.withContext

class DeleteTimeEntryEffect(
    private val repository: TimeEntryStore,
    private val dispatcherProvider: DispatcherProvider,
    private val timeEntry: TimeEntry
) : Effect<TimeEntryAction> {
    /**
     * The repository call runs on the io dispatcher so the caller's thread is not blocked.
     */
    override suspend fun execute(): TimeEntryAction =
        withContext(dispatcherProvider.io) {
            val value = repository.createEntry(timeEntry)
            // Null request id: this update answers no start request.
            TimeEntryAction.TimeEntriesUpdated(value, null)
        }

    class Factory(
        private val repository: TimeEntryStore,
        private val dispatcherProvider: DispatcherProvider
    )
}
