/*
 * Collects account and sync diagnostics for a feedback report. One suspend method reads the user,
 * workspace and time-entry repositories, the last-usage store, the time service and the push
 * request id storage in turn, then packs the results into a FeedbackData. Nothing is cached
 * between calls, so each call reads every source again.
 */
package com.weltera.settings.domain

import com.weltera.common.services.PushRequestIdStorage
import time.TimeService
import com.weltera.common.storage.LastTimeUsageStore
import app.timeentry2.FeedbackData
import app.timeentry2.UserPreferences
import com.weltera.repository.interfaces.TimeEntryRepository
import com.weltera.repository.interfaces.UserRepository
import com.weltera.repository.interfaces.WorkspaceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class FeedbackDataBuilder @Inject constructor(
    private val userRepository: UserRepository,
    private val workspaceRepository: WorkspaceRepository,
    private val timeEntryRepository: TimeEntryRepository,
    private val timeService: TimeService,
    private val lastTimeUsageStore: LastTimeUsageStore,
    private val pushRequestIdStorage: PushRequestIdStorage
) {
    /**
     * Each read is awaited before the next starts, so the values come from slightly different
     * moments rather than one atomic view.
     */
    suspend fun assembleFeedbackData(userPreferences: UserPreferences): FeedbackData {
        val timeEntriesCount = timeEntryRepository.timeEntriesCount()
        // first() suspends until the user flow emits; if that first value is null, the call fails
        // with IllegalStateException and no FeedbackData is built.
        val timeZone = (userRepository.getFlow().first() ?: throw IllegalStateException()).timezone
        val totalAccessibleWorkspacesCount = workspaceRepository.accessibleWorkspacesCount()
        val unsyncedTimeEntries = timeEntryRepository.unsyncedTimeEntriesCount()
        val unsyncableTimeEntries = timeEntryRepository.unsyncableTimeEntriesCount()
        val lastSyncAttempt = lastTimeUsageStore.getLastSyncAttempt()
        val lastSuccessfulSync = lastTimeUsageStore.getLastSuccessfulSync()
        val deviceTime = timeService.now()
        val lastLogin = lastTimeUsageStore.getLastLogin()
        val pushRequestId = pushRequestIdStorage.get()

        return FeedbackData(
            accountTimeZone = timeZone,
            numberOfWorkspaces = totalAccessibleWorkspacesCount,
            numberOfTimeEntries = timeEntriesCount,
            numberOfUnsyncedTimeEntries = unsyncedTimeEntries,
            numberOfUnsyncableTimeEntries = unsyncableTimeEntries,
            lastSyncAttempt = lastSyncAttempt,
            lastSuccessfulSync = lastSuccessfulSync,
            deviceTime = deviceTime,
            lastLogin = lastLogin,
            outstandingPushRequest = pushRequestId
        )
    }
}
