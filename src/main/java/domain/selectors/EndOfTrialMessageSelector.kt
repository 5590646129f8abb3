package domain.selectors

import app.action.AppState
import app.destination.Destination
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.common.storage.LastTimeUsageStore
import app.sync.api.UserRepository
import app.timeentry2.SyncResult
import app.widgets.findOrganization
import loadable.Executable
import loadable.loadedMapOrEmpty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import time.TimeService

class EndOfTrialMessageSelector(
    val timeService: TimeService,
    val lastTimeUsageStore: LastTimeUsageStore,
    val onboardingStorage: UserRepository,
    val dispatcherProvider: DispatcherProvider,
) : Executable<AppState, Boolean> {
    /**
     * Store reads run on the io dispatcher. Any missing piece of data yields false, so the message
     * is never shown on partial state.
     */
    override suspend fun select(input: AppState): Boolean = withContext(dispatcherProvider.io) {
        // Retrieve user, return false if null
        val user = input.user.getOrNull() ?: return@withContext false

        // Retrieve last login, return false if null
        val lastLogin = lastTimeUsageStore.getLastTimeUsage(LastTimeUsageStore.Key.LastLogin) ?: return@withContext false

        // Retrieve tuple of organization and plan, return false if null
        val orgAndPlan = findOrganization(
            user = user,
            organizations = input.organizations.loadedMapOrEmpty(),
            allPlans = input.organizationsPlans.loadedMapOrEmpty(),
        ) ?: return@withContext false

        // Retrieve whether the end of trial message was already seen
        val eotSharedFlow = onboardingStorage.getUserService(Destination.EndOfTrial::class.java)
        // Takes only the current value of the flow. Later changes are not observed by this call.
        val seen = eotSharedFlow.first()

        // Retrieve trial end, return false if null
        val trialEnd = orgAndPlan.trialInfo.endDate ?: return@withContext false

        // Shown only after a completed sync, with a user count of zero and the message unseen. The
        // trial must also have ended after the last login and before now, and both bounds are
        // exclusive.
        return@withContext input.syncStatus.result == SyncResult.Synced &&
                orgAndPlan.userCount == 0L &&
                !seen &&
                trialEnd.isAfter(lastLogin) &&
                trialEnd.isBefore(timeService.nowDateTime())
    }

}
