/*
 * Stops the running time entry, if there is one, as an effect on the IO dispatcher. After a
 * successful stop it saves the stopped entry's id in onboarding storage, then returns
 * TimeEntriesUpdated for that entry. When nothing was stopped, nothing is saved.
 */
package com.weltera.common.feature.timeentry

import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryAction.TimeEntriesUpdated
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.OnboardingStorage
import com.weltera.repository.interfaces.TimeEntryRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

/**
 * The class takes no per-call arguments, so a single injected instance serves every stop request.
 */
@Singleton
class StopTimeEntryEffect @Inject constructor(
    private val repository: TimeEntryRepository,
    private val onboardingStorage: OnboardingStorage,
    private val dispatcherProvider: DispatcherProvider
) : Effect<TimeEntryAction> {
    override suspend fun execute() =
        withContext(dispatcherProvider.io) {
            // No action when there was no running time entry to stop
            val stoppedTimeEntry = repository.stopRunningTimeEntry() ?: return@withContext null
            onboardingStorage.saveLastStoppedTimeEntryId(stoppedTimeEntry.id)
            TimeEntriesUpdated(stoppedTimeEntry, null)
        }
}
