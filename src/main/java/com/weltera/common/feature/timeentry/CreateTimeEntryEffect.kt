package com.weltera.common.feature.timeentry

import api.dto.CreateTimeEntryDTO
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryAction.TimeEntriesUpdated
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.TimeEntryRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

/**
 * Effect that stores one finished time entry built from a DTO and reports the stored entry back
 * as TimeEntriesUpdated.
 */
class CreateTimeEntryEffect(
    private val repository: TimeEntryRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val createTimeEntryDTO: CreateTimeEntryDTO
) : Effect<TimeEntryAction> {
    override suspend fun execute() =
        withContext(dispatcherProvider.io) {
            repository.createTimeEntry(createTimeEntryDTO)?.let { TimeEntriesUpdated(it, null) }
        }

    @Singleton
    class Factory @Inject constructor(
        private val repository: TimeEntryRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(createTimeEntryDTO: CreateTimeEntryDTO) =
            CreateTimeEntryEffect(repository, dispatcherProvider, createTimeEntryDTO)
    }
}
