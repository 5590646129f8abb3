/*
 * Decides whether the end-of-trial message should be shown by combining app state with the stored
 * last login time and onboarding history. It reads each input on the IO dispatcher and returns
 * false as soon as any input is missing.
 */
package com.weltera.domain.selectors

import app.timeentry2.SyncResult
import com.weltera.architecture.Selector
import com.weltera.common.feature.extensions.defaultOrganizationOrNull
import time.TimeService
import com.weltera.common.storage.LastTimeUsageStore
import app.action.AppState
import loadable.invoke
import loadable.loadedMapOrEmpty
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.domain.SyncProgress
import com.weltera.models.navigation.Route
import com.weltera.repository.interfaces.OnboardingStorage

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

@Singleton
class EndOfTrialMessageSelector @Inject constructor(
    private val timeService: TimeService,
    private val lastTimeUsageStore: LastTimeUsageStore,
    private val onboardingStorage: OnboardingStorage,
    private val dispatcherProvider: DispatcherProvider,
) : Selector<AppState, Boolean> {
    override suspend fun select(state: AppState) = withContext(dispatcherProvider.io) {
        // A missing user, last login, default workspace or trial end date each yield false rather
        // than an error.
        val user = state.user() ?: return@withContext false
        val lastTimeUsage = lastTimeUsageStore.getLastLogin() ?: return@withContext false
        val workspace = user.defaultOrganizationOrNull(state.workspaces.loadedMapOrEmpty(), state.organizations.loadedMapOrEmpty()) ?: return@withContext false
        // Only the first emitted value of the visited flag is taken, so the answer reflects
        // storage at the moment of the call.
        val endOfTrialSeen = onboardingStorage.routeWasVisitedBefore(Route.EndOfTrial::class.java).first()

        val trialEndDate = workspace.trialInfo.trialEndDate ?: return@withContext false

        // True only when sync has finished, the plan id is 0, the screen was never visited, and
        // the trial ended strictly between last login and now. For example, last login Monday,
        // trial end Tuesday and now Wednesday gives true, while a trial end equal to the last
        // login gives false.
        !(
            state.appStatusState.syncProgress != SyncResult.Synced ||
                workspace.pricingPlanId != 0L ||
                endOfTrialSeen ||
                !trialEndDate.isAfter(lastTimeUsage) ||
                !trialEndDate.isBefore(timeService.now())
            )
    }
}
