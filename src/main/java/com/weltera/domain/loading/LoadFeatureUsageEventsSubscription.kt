/*
 * Turns changes in the signed-in user and workspaces into a stream of loading actions that report
 * feature-usage events. Stored usage counters for calendar actions and for leaving the calendar,
 * timer and reports tabs are watched, and only their later changes are kept. A change is dropped
 * if the history storage shows the same event name was emitted within a day of now. The surviving
 * changes are mapped to event names, merged, and wrapped first as LoadingAction and then as
 * AppAction.Loading.
 */
package com.weltera.domain.loading

import loadable.Loadable
import com.weltera.common.extensions.durationBetween
import com.weltera.common.feature.extensions.getDefaultWorkspaceOrThrow
import time.TimeService
import app.action.AppAction
import app.action.AppState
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
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class LoadFeatureUsageEventsSubscription(
    private val usageTrackingStorage: UsageTrackingStorage,
    private val featureUsageHistoryStorage: FeatureUsageHistoryStorage,
    private val timeService: TimeService,
    private val dispatcherProvider: DispatcherProvider
) : Subscription {

    /**
     * Suppression window used by eventWasTrackedInTheLastDay; because the difference is taken with
     * abs(), a timestamp up to a day in the future also counts as recent.
     */
    private val oneDay = Duration.ofDays(1)

    /**
     * Only user and workspace changes pass distinctUntilChanged. transformLatest cancels the
     * previous inner flow on each such change, so counters set up for an earlier state stop
     * emitting.
     */
    override fun subscribe(state: Flow<AppState>) =
        state
            .distinctUntilChanged { oldState, newState -> oldState.user == newState.user && oldState.workspaces == newState.workspaces }
            .transformLatest { currentState ->
                val extractFeatureUsageEventFlow = withContext(dispatcherProvider.io) {
                    // With no loaded user or no workspaces, a single null event is emitted, which
                    // replaces any earlier event.
                    if (currentState.user !is Loadable.Loaded || currentState.workspaces.isEmpty()) {
                        flowOf(LoadingAction.FeatureUsageEventLoaded(null))
                    } else {
                        extractFeatureUsageEvent(currentState)
                    }
                }
                emitAll(extractFeatureUsageEventFlow.map(AppAction::Loading))
            }

    /**
     * Builds a cold flow in which each counter is collected on its own; the state passed in is
     * only read later, when a calendar event name is chosen.
     */
    private suspend fun extractFeatureUsageEvent(state: AppState): Flow<LoadingAction> {
        // combine emits nothing until every counter has emitted once. After that it sums them, so
        // counts 2 and 3 give 5.
        val calendarActions = (Feature.Calendar.actions + Feature.Calendar.ContextualMenu.actions)
            .map { usageTrackingStorage.featureUsageCount(it) }
            .toTypedArray()

        // drop(1) skips the count already stored, so only new usages produce events
        val userUsedCalendar5TimesEvent = combine(*calendarActions) { it.sum() }
            .filterNot { listOf("userUsedTheCalendar5TimesAndIsOnFreePlan", "userUsedTheCalendar5TimesAndIsOnStarter", "userUsedTheCalendar5TimesAndIsOnPremium")
                .any { eventName -> eventWasTrackedInTheLastDay(eventName) }
            }
            .distinctUntilChanged()
            .drop(1)

        // The count itself is discarded later; only the fact that it changed matters, and it
        // becomes a fixed event name.
        val userLeftCalendarTabEvents = usageTrackingStorage.featureUsageCount(Feature.Calendar.Leave)
            .filterNot { eventWasTrackedInTheLastDay("userLeftCalendarTab") }
            .distinctUntilChanged()
            .drop(1)

        val userLeftTimerTabEvents = usageTrackingStorage.featureUsageCount(Feature.Timer.Leave)
            .filterNot { eventWasTrackedInTheLastDay("userLeftTimerTab") }
            .distinctUntilChanged()
            .drop(1)

        val userLeftReportsTabEvents = usageTrackingStorage.featureUsageCount(Feature.Reports.Leave)
            .filterNot { eventWasTrackedInTheLastDay("userLeftReportsTab") }
            .distinctUntilChanged()
            .drop(1)

        return merge(
            userLeftCalendarTabEvents.map { "userLeftCalendarTab" },
            userLeftTimerTabEvents.map { "userLeftTimerTab" },
            userLeftReportsTabEvents.map { "userLeftReportsTab" },
            userUsedCalendar5TimesEvent.map { pickUserUsedCalendar5TimesEvent(it, state) }
        )
            .map { LoadingAction.FeatureUsageEventLoaded(it) }
    }

    /**
     * A null timestamp, meaning no recorded emission, gives false, so the event may pass.
     */
    private suspend fun eventWasTrackedInTheLastDay(eventName: String): Boolean {
        val emitedEventTimestamp = featureUsageHistoryStorage.getEventEmissionTime(eventName)

        return emitedEventTimestamp != null && emitedEventTimestamp.durationBetween(timeService.now()).abs() < oneDay
    }

    /**
     * Returns null when there is no user, when the default workspace id is missing from the map,
     * or when the sum is below 5. For example, a sum of 4 gives null, and a sum of 7 on a
     * workspace where isPro is false gives the free-plan name.
     */
    private fun pickUserUsedCalendar5TimesEvent(calendarActionsCount: Long, state: AppState): String? {
        val user = state.user()
            ?: return null
        val workspace = user.getDefaultWorkspaceOrThrow(state.workspaces)
            .let(state.workspaces::get)
            ?: return null

        return if (calendarActionsCount < 5) {
            null
        } else if (workspace.isPro()) {
            "userUsedTheCalendar5TimesAndIsOnStarter"
        } else {
            "userUsedTheCalendar5TimesAndIsOnFreePlan"
        }
    }
}
