package com.weltera.common.feature.timeentry

import com.weltera.common.feature.timeentry.TimeEntryAction.RequestId
import com.weltera.common.feature.timeentry.TimeEntryAction.TimeEntriesUpdated
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.dto.StartTimeEntryDTO
import com.weltera.repository.interfaces.TimeEntryRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

/**
 * Effect that starts a time entry from a DTO; the repository may also stop a running entry, so the
 * result can hold more than one entry.
 */
class StartTimeEntryEffect(
    private val repository: TimeEntryRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val startTimeEntryDTO: StartTimeEntryDTO,
    private val requestId: RequestId?
) : Effect<TimeEntryAction> {
    override suspend fun execute() =
        withContext(dispatcherProvider.io) {
            // Both the stopped and the started entries come back in this result, and all of them
            // are reported together.
            val stoppedAndStartedTimeEntry = repository.startTimeEntry(startTimeEntryDTO)
            // requestId is passed through unchanged so the caller can match this update to its
            // request; it stays null when none was given.
            TimeEntriesUpdated(stoppedAndStartedTimeEntry, requestId)
        }

    @Singleton
    class Factory @Inject constructor(
        private val repository: TimeEntryRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        /**
         * requestId defaults to null for callers that don't track their request.
         */
        fun create(startTimeEntryDTO: StartTimeEntryDTO, requestId: RequestId? = null) =
            StartTimeEntryEffect(repository, dispatcherProvider, startTimeEntryDTO, requestId)
    }
}
