/*
 * Turns usage counters into one-off feature usage event names and emits them as loading actions.
 * Each change of user or workspaces cancels the previous event stream and builds a new one.
 * Without a loaded user and at least one loaded workspace, a single null event is emitted instead.
 * Otherwise, counter flows for calendar actions and for leaving the calendar, timer and reports
 * tabs are merged. Each flow is held back while its matching event has a recorded time less than a
 * day old, and the first value that passes is dropped, so only later changes raise an event.
 */
package com.weltera.domain.loading.subscriptions

import loadable.Loadable
import app.util.durationBetween
import loadable.invoke
import loadable.loadedMapOrEmpty
import com.weltera.common.feature.extensions.getDefaultWorkspaceOrThrow
import time.TimeService
import app.action.AppAction
import app.action.AppState
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.domain.Feature
import com.weltera.models.extensions.isPro
import com.weltera.repository.interfaces.FeatureUsageHistoryStorage
import com.weltera.repository.interfaces.UsageTrackingStorage
import java.time.Duration
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class LoadFeatureUsageEventsSubscription(
    private val usageTrackingStorage: UsageTrackingStorage,
    private val featureUsageHistoryStorage: FeatureUsageHistoryStorage,
    private val timeService: TimeService,
    private val dispatcherProvider: DispatcherProvider
) : Subscription<AppState, AppAction> {

    /**
     * Threshold for eventWasTrackedInTheLastDay, compared with strict less-than.
     */
    private val oneDay: Duration = Duration.ofDays(1)

    /**
     * The comparator looks only at user and workspaces, so changes to other state fields never
     * restart the inner stream.
     */
    override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        state.distinctUntilChanged { old: AppState, new: AppState ->
            old.user == new.user && old.workspaces == new.workspaces
        }.flatMapLatest { currentState ->
            withContext(dispatcherProvider.io) {
                if (currentState.user !is Loadable.Loaded || currentState.workspaces.loadedMapOrEmpty().isEmpty()) {
                    // This covers a user that is not Loaded, or an empty workspace map, and emits
                    // exactly one null event.
                    flowOf(AppAction.Loading(LoadingAction.FeatureUsageEventLoaded(null)))
                } else {
                    extractFeatureUsageEvent(currentState).map { AppAction.Loading(it) }
                }
            }
        }

    internal suspend fun extractFeatureUsageEvent(state: AppState): Flow<LoadingAction> {
        val actionsCounterFlowsList = Feature.Calendar.actions.plus(
            Feature.Calendar.ContextualMenu.actions
        ).map {
            // There is one counter flow per calendar and contextual-menu action. combine emits
            // nothing until every one of them has emitted once; counts 2 and 3 sum to 5.
            usageTrackingStorage.featureUsageCount(it)
        }.toTypedArray()

        // Total calendar actions, ignored while any of the calendar usage events was tracked in the last day
        val calendarActionsFlow: Flow<Long> = combine(*actionsCounterFlowsList) {
            it.sum()
        }.filterNot {
            // Checked again for each new sum. If any of these three names was recorded within a
            // day, that sum is discarded.
            listOf(
                "userUsedTheCalendar5TimesAndIsOnFreePlan",
                "userUsedTheCalendar5TimesAndIsOnStarter",
                "userUsedTheCalendar5TimesAndIsOnPremium"
            ).any { eventName ->
                eventWasTrackedInTheLastDay(eventName)
            }
        }.distinctUntilChanged()
            .drop(1)

        // Same pattern for each leave counter. The first value that passes the filter is dropped,
        // so an existing stored count alone raises no event.
        val calendarLeavingFlow: Flow<Long> =
            usageTrackingStorage.featureUsageCount(Feature.Calendar.Leave)
                .filterNot { eventWasTrackedInTheLastDay("userLeftCalendarTab") }
                .distinctUntilChanged()
                .drop(1)

        val timerLeavingFlow: Flow<Long> =
            usageTrackingStorage.featureUsageCount(Feature.Timer.Leave)
                .filterNot { eventWasTrackedInTheLastDay("userLeftTimerTab") }
                .distinctUntilChanged()
                .drop(1)

        val reportsLeavingFlow: Flow<Long> =
            usageTrackingStorage.featureUsageCount(Feature.Reports.Leave)
                .filterNot { eventWasTrackedInTheLastDay("userLeftReportsTab") }
                .distinctUntilChanged()
                .drop(1)

        // The calendar branch can map to null, which still emits FeatureUsageEventLoaded(null).
        return merge(
            calendarLeavingFlow.map { "userLeftCalendarTab" },
            timerLeavingFlow.map { "userLeftTimerTab" },
            reportsLeavingFlow.map { "userLeftReportsTab" },
            calendarActionsFlow.map { pickUserUsedCalendar5TimesEvent(it, state) }
        ).map { LoadingAction.FeatureUsageEventLoaded(it) }
    }

    internal suspend fun eventWasTrackedInTheLastDay(eventName: String): Boolean {
        val eventEmissionTime = featureUsageHistoryStorage.getEventEmissionTime(eventName)
        // Because of abs, a recorded time up to a day in the future also counts. A time 23 hours
        // ago gives true, while 25 hours ago gives false.
        return eventEmissionTime != null && durationBetween(eventEmissionTime, timeService.now()).abs() < oneDay
    }

    /**
     * The state passed in is the snapshot captured when this stream was built, not the latest
     * state.
     */
    private fun pickUserUsedCalendar5TimesEvent(actionsCount: Long, state: AppState): String? {
        val user = state.user.invoke() ?: return null
        val workspaces = state.workspaces.loadedMapOrEmpty()
        // Returns null when the workspace map has no entry for the default key.
        val defaultWorkspace = workspaces[user.getDefaultWorkspaceOrThrow(workspaces)] ?: return null

        // A count of 4 gives null, and 5 or more gives an event name.
        return if (actionsCount < 5) null else {
            when {
                // isPro true gives the Starter name; anything else gives the FreePlan name.
                defaultWorkspace.isPro() -> "userUsedTheCalendar5TimesAndIsOnStarter"
                else -> "userUsedTheCalendar5TimesAndIsOnFreePlan"
            }
        }
    }
}
