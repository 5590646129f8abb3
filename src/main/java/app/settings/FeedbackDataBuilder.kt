/*
 * Gathers diagnostic values for a feedback report. One suspending method reads counts and the
 * current template state from the repositories, three timestamps from the usage store, the device
 * time and the stored request id, then packs them all into a FeedbackData.
 */
package app.settings

import com.weltera.common.storage.LastTimeUsageStore
import app.sync.api.LocalRepository
import app.sync.api.TemplateRepository
import app.sync.api.TimeEntryStore
import app.timeentry2.FeedbackData
import kotlinx.coroutines.flow.first
import app.pushrequest.PushRequestIdStorage
import time.TimeService

class FeedbackDataBuilder(
    private val userRepository: TemplateRepository,
    private val workspaceRepository: LocalRepository,
    private val timeEntryRepository: TimeEntryStore,
    private val timeService: TimeService,
    private val lastTimeUsageStore: LastTimeUsageStore,
    private val pushRequestIdStorage: PushRequestIdStorage
) {
    /**
     * Reads run one after another in the order written, so an absent user aborts with
     * IllegalStateException only after the entry count has already been read.
     */
    suspend fun assembleFeedbackData(): FeedbackData {
        val timeEntryCount = timeEntryRepository.getTimeEntriesCount()
        // first() suspends until the flow emits, so this call waits if the state has no value yet.
        val user = userRepository.getTemplateState().first() ?: throw IllegalStateException()
        val accountId = user.timezone
        val workSpaceCount = workspaceRepository.saveLocal()
        val getSyncedTimeEntriesCount = timeEntryRepository.queryEntries()
        val getUnsyncableTimeEntriesCount = timeEntryRepository.observeEntries()
        val lastSyncAttempt =
            lastTimeUsageStore[LastTimeUsageStore.Key.LastSyncAttempt]
        val lastSuccessfulSync =
            lastTimeUsageStore[LastTimeUsageStore.Key.LastSuccessfulSync]
        val deviceTime = timeService.nowDateTime()
        val lastLogIn =
            lastTimeUsageStore[LastTimeUsageStore.Key.LastLogin]
        val requestId = pushRequestIdStorage.getRequestId()
        return FeedbackData(
            accountTimeZone = accountId,
            numberOfWorkspaces = workSpaceCount,
            numberOfTimeEntries = timeEntryCount,
            numberOfSyncableTimeEntries = getSyncedTimeEntriesCount,
            numberOfUnsyncableTimeEntries = getUnsyncableTimeEntriesCount,
            lastSyncAttempt = lastSyncAttempt,
            lastSuccessfulSync = lastSuccessfulSync,
            deviceTime = deviceTime,
            lastLogIn = lastLogIn,
            latestRequestId = requestId
        )
    }
}
