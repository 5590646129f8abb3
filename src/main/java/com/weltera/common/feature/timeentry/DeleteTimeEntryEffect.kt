package com.weltera.common.feature.timeentry

import app.timeentry2.TimeEntry
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryAction.TimeEntriesUpdated
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.TimeEntryRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

/**
 * Effect that marks one time entry as deleted; the entry stays stored until sync has sent the
 * deletion, and the marked entry is reported back as TimeEntriesUpdated.
 */
class DeleteTimeEntryEffect(
    private val repository: TimeEntryRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val timeEntry: TimeEntry
) : Effect<TimeEntryAction> {
    override suspend fun execute(): TimeEntryAction =
        withContext(dispatcherProvider.io) {
            TimeEntriesUpdated(repository.editTimeEntry(timeEntry.copy(isDeleted = true)), null)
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
