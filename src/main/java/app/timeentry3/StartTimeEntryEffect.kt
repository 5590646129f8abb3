/*
 * Starts a time entry from a start request through the store on the IO dispatcher, tagging the
 * resulting update action with the request id that caused it.
 */
package app.timeentry3

import api.dto.StartTimeEntryDTO
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.TimeEntryStore
import kotlinx.coroutines.withContext

class StartTimeEntryEffect(
    private val repository: TimeEntryStore,
    private val dispatcherProvider: DispatcherProvider,
    private val timeEntryStart: StartTimeEntryDTO,
    private val startSource: TimeEntryAction.RequestId
) : Effect<TimeEntryAction> {
    override suspend fun execute(): TimeEntryAction =
        withContext(dispatcherProvider.io) {
            val value = repository.fetchEntry(timeEntryStart)
            // Passing startSource lets whoever handles the update match it to the start request it
            // came from.
            TimeEntryAction.TimeEntriesUpdated(value, startSource)
        }

    class Factory(
        private val repository: TimeEntryStore,
        private val dispatcherProvider: DispatcherProvider
    )
}
