/*
 * Wraps one edit of a time entry as an effect. execute sends the entry to the repository on the IO
 * dispatcher and turns the entry it returns into a TimeEntriesUpdated action. The singleton
 * Factory holds the repository and dispatcher, so callers pass only the entry for each new effect.
 */
package com.weltera.common.feature.timeentry

import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryAction.TimeEntriesUpdated
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.TimeEntry
import com.weltera.repository.interfaces.TimeEntryRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

class EditTimeEntryEffect(
    private val repository: TimeEntryRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val timeEntry: TimeEntry
) :
    Effect<TimeEntryAction> {
    override suspend fun execute(): TimeEntryAction =
        withContext(dispatcherProvider.io) {
            val submittedTimeEntry = repository.editTimeEntry(timeEntry)
            // The request id is null because neither this class nor its Factory takes one.
            TimeEntriesUpdated(submittedTimeEntry, null)
        }

    @Singleton
    class Factory @Inject constructor(
        private val repository: TimeEntryRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(timeEntry: TimeEntry) =
            EditTimeEntryEffect(repository, dispatcherProvider, timeEntry)
    }
}
