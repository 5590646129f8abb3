/*
 * Computes which onboarding hints are active by combining stored onboarding flags with a snapshot
 * of the app state, and emits them as loading actions. For each distinct state the subscription
 * restarts an inner flow, which first builds visibility parameters and then filters a fixed set of
 * hints through shouldBeShown. The inner flows read only from storage after they start, so
 * app-state changes reach them only through a restart.
 */
package com.weltera.domain.loading

import com.weltera.onboarding.domain.OnboardingHistory
import com.weltera.repository.interfaces.OnboardingStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import loadable.Loadable
import loadable.loadedMapOrEmpty
import time.TimeService
import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.domain.OnboardingHint
import com.weltera.models.navigation.Route
import com.weltera.onboarding.domain.OnboardingHintVisibilityParameters
import com.weltera.onboarding.domain.shouldBeShown
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

/**
 * Bundles six stored flags into one history, passed to the constructor in this order. The combined
 * flow emits only once every source has emitted. The fourth flag is true only when the first and
 * last stopped ids are both non-null and equal (7 and 7 gives true, null and null gives false).
 */
internal fun OnboardingStorage.loadHistory(): Flow<OnboardingHistory> =
    combine(
        onboardingTimeEntryWasCreated(),
        wasStopButtonTappedBefore(),
        startEditViewWasVisitedJustOnce(),
        firstStoppedTimeEntryId().combine(lastStoppedTimeEntryId()) { firstId, lastId ->
            firstId != null && firstId == lastId
        },
        wasManualModeUsedBefore(),
        wasPomodoroVisitedBefore()
    ) { arrayOfArgs ->
        OnboardingHistory(
            arrayOfArgs[0],
            arrayOfArgs[1],
            arrayOfArgs[2],
            arrayOfArgs[3],
            arrayOfArgs[4],
            arrayOfArgs[5]
        )
    }

class LoadOnboardingHintsSubscription(
    private val onboardingStorage: OnboardingStorage,
    private val timeService: TimeService,
    private val dispatcherProvider: DispatcherProvider
) : Subscription<AppState, AppAction> {
    /**
     * transformLatest cancels the previous inner flow whenever a new distinct state arrives, so
     * the hints are always derived from the latest state.
     */
    override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        state
            .distinctUntilChanged()
            .transformLatest { currentState ->
                val flags: Flow<AppAction> = withContext(dispatcherProvider.io) {
                    // Hints are computed only for a loaded user. In any other case, one empty
                    // ActiveHintsLoaded clears them.
                    if (currentState.user is Loadable.Loaded) {
                        extractFlags(currentState).map(AppAction::Loading)
                    } else {
                        flowOf(AppAction.Loading(LoadingAction.ActiveHintsLoaded(emptySet())))
                    }
                }
                // withContext covers only building the flow. It is collected here, in the
                // collector's own context.
                emitAll(flags)
            }

    fun extractVisibilityParams(state: AppState): Flow<OnboardingHintVisibilityParameters> {
        // Pairs each hint with its wasHintSeen flag and keeps only the hints whose flag is true.
        val visibleHints = combine(
            OnboardingHint.all
                .map { hint -> onboardingStorage.wasHintSeen(hint).map { hint to it } }
        ) { it.toMap().filterValues { isVisible -> isVisible }.keys }

        // Keeps the route classes reported as visited. For example, if only Timer and Calendar
        // were visited, the result is {Calendar, Timer}.
        val visibleRoutes = combine(
            onboardingStorage.routeWasVisitedBefore(Route.StartEdit::class.java).map { Route.StartEdit::class.java to it },
            onboardingStorage.routeWasVisitedBefore(Route.TorveRio::class.java).map { Route.TorveRio::class.java to it },
            onboardingStorage.routeWasVisitedBefore(Route.Calendar::class.java).map { Route.Calendar::class.java to it },
            onboardingStorage.routeWasVisitedBefore(Route.Reports::class.java).map { Route.Reports::class.java to it },
            onboardingStorage.routeWasVisitedBefore(Route.Timer::class.java).map { Route.Timer::class.java to it },
        ) { it.toMap().filterValues { isVisible -> isVisible }.keys }

        // Arguments map by position: seen hints become loadedFlags, visited routes become
        // openedScreens, and history becomes loadedHints. The state fields come from the snapshot
        // passed in, while today is read again on every emission.
        return combine(
            visibleHints,
            visibleRoutes,
            onboardingStorage.loadHistory()
        ) { loadedFlags, openedScreens, loadedHints ->
            OnboardingHintVisibilityParameters(
                loadedFlags = loadedFlags,
                activeHints = state.loadedActiveOnboardingHints,
                backStack = state.backStack,
                isPomodoroSelected = state.isPomodoroSelected,
                loadedHints = loadedHints,
                openedScreens = openedScreens,
                timeEntries = state.timeEntries.loadedMapOrEmpty(),
                reportData = state.reportData,
                today = timeService.now().toLocalDate()
            )
        }
    }

    /**
     * Only these twelve hints are checked. distinctUntilChanged suppresses a storage change that
     * leaves the resulting set equal, so no duplicate action is emitted.
     */
    private fun extractFlags(state: AppState): Flow<LoadingAction> =
        extractVisibilityParams(state)
            .map { visibilityParameters ->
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
                    OnboardingHint.Tooltip.SwitchToPomodoro,
                ).filter { flag -> flag.shouldBeShown(visibilityParameters) }.toSet()
            }
            .distinctUntilChanged()
            .map(LoadingAction::ActiveHintsLoaded)
}
