/*
 * A suspend function that fetches one entry by local id from the repository's time entry store, or
 * null.
 */
package repository

import app.timeentry2.TimeEntry

class PomodoroInfoLoadSuspend(private val repository: Repository) : suspend (TimeEntry.TimeEntryLocalId) -> TimeEntry2? {
    override suspend fun invoke(id: TimeEntry.TimeEntryLocalId): TimeEntry2? {
        return repository.getTimeEntryStore().fetchEntry(id)
    }

}
