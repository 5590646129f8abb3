/*
 * Creates a time entry from a creation request on the IO dispatcher and turns the result into an
 * update action; an injected singleton factory supplies the repository and dispatcher, so callers
 * pass only the request.
 */
package com.weltera.common.feature.timeentry

import api.dto.CreateTimeEntryDTO
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.timeentry3.TimeEntryAction
import com.weltera.repository.interfaces.TimeEntryRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class CreateTimeEntryEffect(
    private val repository: TimeEntryRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val timeEntryData: CreateTimeEntryDTO
) : Effect<TimeEntryAction> {
    override suspend fun execute(): TimeEntryAction? =
        withContext(dispatcherProvider.io) {
            // A null result from the repository ends the effect with no action instead of an
            // update.
            val value = repository.createTimeEntry(timeEntryData) ?: return@withContext null
            TimeEntryAction.TimeEntriesUpdated(value, null)
        }

    @Singleton
    class Factory @Inject constructor(
        private val repository: TimeEntryRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(timeEntryData: CreateTimeEntryDTO) =
            CreateTimeEntryEffect(repository, dispatcherProvider, timeEntryData)
    }
}
