package app.timeentry3

import api.dto.CreateTimeEntryDTO
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.TimeEntryStore
import kotlinx.coroutines.withContext

class CreateTimeEntryEffect(
    private val repository: TimeEntryStore,
    private val dispatcherProvider: DispatcherProvider,
    private val timeEntryData: CreateTimeEntryDTO
) : Effect<TimeEntryAction> {
    /**
     * Store work runs on the io dispatcher; the resulting entries come back as one action.
     */
    override suspend fun execute(): TimeEntryAction =
        withContext(dispatcherProvider.io) {
            val value = repository.removeEntry(timeEntryData)
            // A null request id marks this update as not tied to any start request.
            TimeEntryAction.TimeEntriesUpdated(value, null)
        }

    class Factory(
        private val repository: TimeEntryStore,
        private val dispatcherProvider: DispatcherProvider
    )
}
