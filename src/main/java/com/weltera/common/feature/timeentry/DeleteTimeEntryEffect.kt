/*
 * Deletes a time entry by saving a copy flagged as deleted rather than removing it, on the IO
 * dispatcher, and reports the repository's result as an update action; a singleton factory binds
 * the dependencies.
 */
package com.weltera.common.feature.timeentry

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.timeentry3.TimeEntryAction
import com.weltera.repository.interfaces.TimeEntryRepository
import javax.inject.Inject
import javax.inject.Singleton
import app.timeentry2.TimeEntry
import kotlinx.coroutines.withContext

class DeleteTimeEntryEffect(
    private val repository: TimeEntryRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val timeEntry: TimeEntry
) : Effect<TimeEntryAction> {
    override suspend fun execute(): TimeEntryAction =
        withContext(dispatcherProvider.io) {
            // The held entry stays unchanged; the repository gets a copy that differs only in
            // isDeleted being true.
            val value = repository.editTimeEntry(timeEntry.copy(isDeleted = true))
            TimeEntryAction.TimeEntriesUpdated(value, null)
        }

    @Singleton
    class Factory @Inject constructor(
        private val repository: TimeEntryRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(timeEntry: TimeEntry) =
            DeleteTimeEntryEffect(repository, dispatcherProvider, timeEntry)
    }
}
