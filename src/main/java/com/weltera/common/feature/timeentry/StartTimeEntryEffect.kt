/*
 * Starts a time entry from a StartTimeEntryDTO as an effect. execute calls the repository on the
 * IO dispatcher and wraps the result, together with the optional request id, in a
 * TimeEntriesUpdated action. The singleton Factory binds the repository and dispatcher, and its
 * request id defaults to null so callers that track no request can leave it out.
 */
package com.weltera.common.feature.timeentry

import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryAction.RequestId
import app.timeentry3.TimeEntryAction.TimeEntriesUpdated
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import api.dto.StartTimeEntryDTO
import com.weltera.repository.interfaces.TimeEntryRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

class StartTimeEntryEffect(
    private val repository: TimeEntryRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val startTimeEntryDTO: StartTimeEntryDTO,
    private val requestId: RequestId?
) : Effect<TimeEntryAction> {
    override suspend fun execute() =
        withContext(dispatcherProvider.io) {
            val stoppedAndStartedTimeEntry = repository.startTimeEntry(startTimeEntryDTO)
            // When the repository returns null, execute yields no action instead of an update.
            stoppedAndStartedTimeEntry?.let { TimeEntriesUpdated(it, requestId) }
        }

    @Singleton
    class Factory @Inject constructor(
        private val repository: TimeEntryRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(startTimeEntryDTO: StartTimeEntryDTO, requestId: RequestId? = null) =
            StartTimeEntryEffect(repository, dispatcherProvider, startTimeEntryDTO, requestId)
    }
}
