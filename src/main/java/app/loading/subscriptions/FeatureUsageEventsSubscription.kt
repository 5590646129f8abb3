/*
 * Turns app state into feature usage loading actions, rebuilding its inner flows for each state
 * the comparator treats as new. If the user is not loaded or there are no workspaces, it emits one
 * action with a null event. Otherwise it reads stored preference entries for calendar, entry and
 * screen-leave events, reduces each stream to at most one typed event, and wraps these in
 * LoadingActionWrapper actions. The class passes itself to filtered.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.scope.DispatcherProvider
import app.redux.StateProjection
import app.state.DataState
import app.sync.api.PreferencesRepository
import app.sync.api.SettingsRepository
import app.timeentry2.AppEvent
import app.util.difference
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import loadable.Loadable
import time.TimeService
import java.time.Duration

class FeatureUsageEventsSubscription(
    private val stateSource: PreferencesRepository,
    private val timestampRepository: SettingsRepository,
    private val clock: TimeService,
    private val dispatchers: DispatcherProvider
) : StateProjection<AppState, AppAction> {
    /**
     * The abs in wasLoadedRecently makes a timestamp ahead of now count the same as one behind it.
     * A tag with no stored timestamp yields false.
     */
    private val threshold = Duration.ofDays(1L)

    // True when the stored timestamp for the tag is less than a day away from now.
    suspend fun wasLoadedRecently(tag: String): Boolean =
        timestampRepository.getSettingTimestamp(tag)?.let { it.difference(clock.nowDateTime()).abs() < threshold } ?: false

    /**
     * transformLatest cancels the event flows built for an earlier state as soon as a newer
     * distinct state arrives, so only the latest state's events are emitted.
     */
    override fun project(state: Flow<AppState>): Flow<AppAction> = state
        .distinctUntilChanged(FeatureUsageItemComparator())
        .transformLatest { appState ->
            emitAll(
                withContext(dispatchers.io) {
                    // withContext covers only building these flows on the io dispatcher; emitAll
                    // collects them afterwards in the context transformLatest runs in.
                    val workspaces = appState.workspaces.value
                    // For example, an unloaded user, or a loaded user with an empty workspace
                    // list, yields exactly one FeatureUsageEventLoaded(null) and then completes.
                    if (appState.user !is Loadable.Loaded<*> || workspaces == null || workspaces.isEmpty()) {
                        flowOf(AppAction.LoadingActionWrapper(DataState.FeatureUsageEventLoaded(null)))
                    } else {
                        val calendarEvents = listOf(
                            AppEvent.Action.SwipeDay,
                            AppEvent.Action.SwipeDayHeader,
                            AppEvent.Action.SelectDayFromHeader,
                            AppEvent.Action.LongPressToCreateTimeEntry,
                            AppEvent.Action.CalendarItemTapped,
                            AppEvent.Action.CalendarItemDragged,
                            AppEvent.Action.CalendarItemStartTimeDragged,
                            AppEvent.Action.CalendarItemStopTimeDragged,
                            AppEvent.Action.OpenContextualMenu,
                            AppEvent.Action.CalendarConnected
                        )
                        val entryEvents = listOf(
                            AppEvent.Action.EntryAction.ContinueAction,
                            AppEvent.Action.EntryAction.CopyAsTimeEntry,
                            AppEvent.Action.EntryAction.Delete,
                            AppEvent.Action.EntryAction.Duplicate,
                            AppEvent.Action.EntryAction.Edit,
                            AppEvent.Action.EntryAction.StartFromEvent,
                            AppEvent.Action.EntryAction.Stop
                        )
                        // These are seventeen preference flows: the ten calendar events, then the
                        // seven entry events. combine yields their latest values as a list in that
                        // order once every flow has emitted.
                        val eventFlows = (calendarEvents + entryEvents).map { stateSource.getPreferenceEntry(it) }
                        // take(1) ends each stream after its first distinct value that passes
                        // filtered, so one state produces at most four events.
                        val calendarEventsData = combine(eventFlows) { it.toList() }.filtered(this@FeatureUsageEventsSubscription).distinctUntilChanged().take(1)
                        val tabLeave = stateSource.getPreferenceEntry(AppEvent.Action.Leave).filtered(this@FeatureUsageEventsSubscription).distinctUntilChanged().take(1)
                        val timerTabLeave = stateSource.getPreferenceEntry(AppEvent.SuggestionEvent.SuggestionLeave).filtered(this@FeatureUsageEventsSubscription).distinctUntilChanged().take(1)
                        val reportsTabLeave = stateSource.getPreferenceEntry(AppEvent.ScreenEvent.ScreenLeave).filtered(this@FeatureUsageEventsSubscription).distinctUntilChanged().take(1)
                        // merge emits the four kinds in the order they arrive, not in the listed
                        // order.
                        val timerTabEvents = merge(
                            tabLeave.map { TimerTabEventLeftScreen(it.currentAction()) },
                            timerTabLeave.map { SuggestionTabLeftScreen(it.currentAction()) },
                            reportsTabLeave.map { ReportsTabEventLeftScreen(it.currentAction()) },
                            calendarEventsData.map { CalendarEventLoaded(it, enabled = appState.enabledFeatures) }
                        )

                        timerTabEvents
                            .map { DataState.FeatureUsageEventLoaded(it) }
                            .map { AppAction.LoadingActionWrapper(it) }
                    }
                }
            )
        }
}
