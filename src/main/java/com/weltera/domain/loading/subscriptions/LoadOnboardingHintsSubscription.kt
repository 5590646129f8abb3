/*
 * Turns each new app state into loading actions that carry the set of onboarding hints to show.
 * For every distinct state, subscribe drops the previous inner flow and, once the user is loaded,
 * combines several storage flows with values read from that state snapshot into visibility
 * parameters. extractFlags then filters a fixed list of hints against those parameters. If the
 * user is not loaded, it emits an empty set instead. loadHistory packs six stored flags into one
 * history value.
 */
package com.weltera.domain.loading.subscriptions

import loadable.Loadable
import loadable.loadedMapOrEmpty
import time.TimeService
import app.action.AppAction
import app.action.AppState
import com.weltera.domain.loading.LoadingAction
import com.weltera.domain.mappings.toOnboardingHints
import com.weltera.domain.mappings.toRoutes
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.domain.OnboardingHint
import com.weltera.models.navigation.Route
import com.weltera.onboarding.domain.OnboardingHintVisibilityParameters
import com.weltera.onboarding.domain.shouldBeShown
import com.weltera.repository.interfaces.OnboardingStorage
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import com.weltera.onboarding.domain.OnboardingHistory

class LoadOnboardingHintsSubscription(
    private val onboardingStorage: OnboardingStorage,
    val timeService: TimeService,
    val dispatcherProvider: DispatcherProvider
) : Subscription<AppState, AppAction> {

    /**
     * transformLatest cancels collection of the flow built for an older state as soon as a
     * different state arrives. withContext only covers building the flow on the io dispatcher.
     * Collecting it through emitAll runs in the transform's own context.
     */
    override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        state.distinctUntilChanged().transformLatest<AppState, AppAction> { currentState ->
            emitAll(
                withContext(dispatcherProvider.io) {
                    // Any user state other than Loaded yields one empty set, which replaces
                    // whatever hint set was emitted for an earlier state.
                    if (currentState.user is Loadable.Loaded)
                        extractFlags(currentState).map { AppAction.Loading(it) }
                    else
                        flowOf(LoadingAction.ActiveHintsLoaded(emptySet()).let(AppAction::Loading))
                }
            )
        }

    /**
     * Fields of the state are read from the one snapshot passed in, so only storage flows cause
     * new emissions here. A new state arrives as a fresh call from subscribe.
     */
    fun extractVisibilityParams(state: AppState): Flow<OnboardingHintVisibilityParameters> {
        // Each hint is paired with its seen flag, and only hints flagged true are kept. For
        // example, TapToStartTimer seen and Reports unseen yields just TapToStartTimer. combine
        // produces nothing until every hint's flow has emitted once.
        val visibleHints = combine(
            OnboardingHint.getAll()
                .map { hint -> onboardingStorage.wasHintSeen(hint).map { wasSeen -> hint to wasSeen } }
        ) { hints ->
            hints
                .toMap()
                .filterValues { it }
                .keys
        }

        // Only these five route classes are tracked, so any other route never appears in
        // navigationHistory even if it was visited.
        val visitedRoutes: Flow<Set<Class<out Route>>> =
            combine(
                onboardingStorage.routeWasVisitedBefore(Route.StartEdit::class.java)
                    .map { Route.StartEdit::class.java to it },
                onboardingStorage.routeWasVisitedBefore(Route.TorveRio::class.java)
                    .map { Route.TorveRio::class.java to it },
                onboardingStorage.routeWasVisitedBefore(Route.Calendar::class.java)
                    .map { Route.Calendar::class.java to it },
                onboardingStorage.routeWasVisitedBefore(Route.Reports::class.java)
                    .map { Route.Reports::class.java to it },
                onboardingStorage.routeWasVisitedBefore(Route.Timer::class.java)
                    .map { Route.Timer::class.java to it }
            ) { routes ->
                routes
                    .toMap()
                    .filterValues { it }
                    .keys
            }

        val onboardingHistory = onboardingStorage.loadHistory()
        val reportsData = state.reportData

        // This emits only after all three flows have produced a value, and again whenever any of
        // them changes. The date is taken from timeService at each emission, not once per call.
        return combine(
            visibleHints,
            visitedRoutes,
            onboardingHistory
        ) { hints, visitedRoutes, onboardingHistory ->
            OnboardingHintVisibilityParameters(
                seenHints = hints,
                activeHints = state.loadedActiveOnboardingHints.toOnboardingHints(),
                backStack = state.backStack.toRoutes(),
                isOnPomodoroPage = state.isPomodoroSelected,
                onboardingHistory = onboardingHistory,
                navigationHistory = visitedRoutes,
                timeEntries = state.timeEntries.loadedMapOrEmpty(),
                reportsData = reportsData,
                date = timeService
                    .now()
                    .toLocalDate()
            )
        }
    }

    // Emits the subset of these hints that should currently be shown.
    internal fun extractFlags(state: AppState): Flow<LoadingAction> =
        extractVisibilityParams(state)
            .map { visibilityParams ->
                setOf(
                    OnboardingHint.Tooltip.TapRunningTimeEntry,
                    OnboardingHint.Tooltip.TapToStartTimer,
                    OnboardingHint.Tooltip.TapToAddProjectChip,
                    OnboardingHint.Tooltip.TapToChangeProjectChip,
                    OnboardingHint.Tooltip.TapToStopTimer,
                    OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry,
                    OnboardingHint.Tooltip.ChangeDateRange,
                    OnboardingHint.Tooltip.TimeEntryInTheCalendar,
                    OnboardingHint.Badge.Reports,
                    OnboardingHint.Badge.Calendar,
                    OnboardingHint.Tooltip.AddTimeEntriesManually,
                    OnboardingHint.Tooltip.SwitchToPomodoro
                )
                    .filter { hint -> hint.shouldBeShown(visibilityParams) }
                    .toSet()
            }
            .distinctUntilChanged()
            .map { activeHints -> LoadingAction.ActiveHintsLoaded(activeHints) }
}

/**
 * The indices follow the argument order, so reordering the flows would put values into the wrong
 * constructor slots. The fourth flag is true only when the first stopped id is non-null and equals
 * the last one. For example, 42 and 42 gives true, 42 and 57 gives false, and null and null gives
 * false.
 */
internal fun OnboardingStorage.loadHistory(): Flow<OnboardingHistory> = combine(
    onboardingTimeEntryWasCreated(),
    wasStopButtonTappedBefore(),
    startEditViewWasVisitedJustOnce(),
    firstStoppedTimeEntryId().combine(lastStoppedTimeEntryId()) { left, right -> left != null && left == right },
    wasManualModeUsedBefore(),
    wasPomodoroVisitedBefore()
) { values ->
    OnboardingHistory(
        values[0],
        values[1],
        values[2],
        values[3],
        values[4],
        values[5]
    )
}
