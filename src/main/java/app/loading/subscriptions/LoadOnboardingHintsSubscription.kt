/*
 * Turns the app state stream into actions that report which onboarding hints are active. Each
 * distinct state starts a new inner flow and cancels the previous one. When both the user and
 * organizations are loaded, three source flows built from the repository are combined with a
 * snapshot of that state and with the installed widget counts, then passed to
 * determineActiveHints. Otherwise a single empty hint set is emitted. Every result is wrapped as
 * DataState.ActiveHintsLoaded inside AppAction.ActionWrapper.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import app.destination.Destination
import com.weltera.komposable.scope.DispatcherProvider
import app.redux.StateProjection
import app.reports.charts.TimerWidget as ChartsTimerWidget
import app.settings.services.ServiceResolver
import app.state.DataState
import app.sync.api.UserRepository
import app.widget.billable.BillableWidget
import app.widget.timer.TimerWidget
import app.widgets.reports.ReportsSummaryWidget
import favorites.widget.FavoritesGlanceWidget
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import loadable.Loadable
import loadable.loadedMapOrEmpty
import onboarding.InstalledWidgetCounts
import onboarding.OnboardingAppStateVisibilitySources
import onboarding.buildHintSources
import onboarding.buildStateSources
import onboarding.buildWidgetCountSources
import suggestions.widget.SuggestionsGlanceWidget
import time.TimeService

class LoadOnboardingHintsSubscription @Inject constructor(
    private val container: ServiceResolver,
    private val store: UserRepository,
    private val analytics: TimeService,
    private val dispatcherProvider: DispatcherProvider
) : StateProjection<AppState, AppAction> {

    /**
     * Resolves six widget types from the container, in a fixed argument order, into one
     * InstalledWidgetCounts. It is called inside the combine lambda, so it runs again on every
     * combined emission rather than once per state.
     */
    private suspend fun loadHintCounts(): InstalledWidgetCounts {
        return InstalledWidgetCounts(
            container.resolve(FavoritesGlanceWidget::class.java),
            container.resolve(TimerWidget::class.java),
            container.resolve(ReportsSummaryWidget::class.java),
            container.resolve(ChartsTimerWidget::class.java),
            container.resolve(SuggestionsGlanceWidget::class.java),
            container.resolve(BillableWidget::class.java),
        )
    }

    /**
     * distinctUntilChanged skips states equal to the previous one. transformLatest cancels the
     * running hint flow when a new state arrives, so only the latest state's hints are emitted.
     */
    override fun project(state: Flow<AppState>): Flow<AppAction> = state
        .distinctUntilChanged()
        .transformLatest { state ->
            emitAll(
                withContext(dispatcherProvider.io) {
                    // Both must be Loaded. If either is still loading or failed, the else branch
                    // clears the hints.
                    if (state.user is Loadable.Loaded && state.organizations is Loadable.Loaded) {
                        val hintsSources = buildHintSources(store)
                        val widgetCountSources = buildWidgetCountSources(store)
                        val stateSources = buildStateSources(store)
                        // A state with no chosen root tab is treated as the Timer2 destination.
                        val rootTab = state.newUserRootTab ?: Destination.Timer2
                        // The loaded hints and the manually set hints are merged as a set, so a
                        // hint present in both appears once.
                        val activeHints = state.loadedActiveOnboardingHints union
                            state.manuallySetActiveOnboardingHints
                        val visibilitySources = OnboardingAppStateVisibilitySources(
                            rootTab,
                            activeHints,
                            state.backStack,
                            state.isPomodoroSelected,
                            userPreferencesOrDefault(state.userPreferences),
                            state.timeEntries.loadedMapOrEmpty(),
                            state.favorites.loadedMapOrEmpty(),
                            state.organizations.loadedMapOrEmpty(),
                            state.workspaces.loadedMapOrEmpty(),
                            state.lifecycleState,
                            state.featureUsageTrackedData
                        )
                        // combine waits until each of the three sources has emitted once, then
                        // recomputes on any change. Null results are dropped and repeated equal
                        // sets are suppressed.
                        combine(
                            hintsSources,
                            widgetCountSources,
                            stateSources
                        ) { hints, widgetCounts, appStateSources ->
                            determineActiveHints(
                                hints,
                                widgetCounts,
                                appStateSources,
                                loadHintCounts(),
                                visibilitySources
                            )
                        }
                            .filterNotNull()
                            .distinctUntilChanged()
                            .map { DataState.ActiveHintsLoaded(it) }
                            .map { AppAction.ActionWrapper(it) }

                    } else {
                        // Emits exactly one action with an empty set, so no hints stay active
                        // while the user or organizations are not loaded.
                        flowOf(AppAction.ActionWrapper(DataState.ActiveHintsLoaded(emptySet())))
                    }

                }
            )
        }
}
