/*
 * Loads an entry from the store on the IO dispatcher, registers its local id with the user
 * repository, and reports that entry as an update action.
 */
package app.timeentry3

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.TimeEntryStore
import app.sync.api.UserRepository
import kotlinx.coroutines.withContext

class StopTimeEntryEffect(
    private val repository: TimeEntryStore,
    private val onboardingStorage: UserRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<TimeEntryAction?> {
    override suspend fun execute(): TimeEntryAction? =
        withContext(dispatcherProvider.io) {
            // When the store yields null, nothing is registered and the effect returns no action.
            val timeEntry = repository.loadEntries() ?: return@withContext null

            onboardingStorage.registerUser(timeEntry.localId)
            return@withContext TimeEntryAction.TimeEntriesUpdated(timeEntry, null)
        }
}
