package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import com.weltera.domain.reducers.LifecycleState
import app.preferences.orPreferenceDefaults
import app.redux.StateProjection
import app.state.DataState
import calendar.CalendarEvent
import calendar.CalendarEventsProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import loadable.Loadable.Loaded
import loadable.LoadableUtils
import time.TimeService
import java.time.OffsetDateTime

class LoadCalendarsEventsSubscription(
    private val clock: TimeService,
    private val startTransform: (OffsetDateTime) -> OffsetDateTime,
    private val endTransform: (OffsetDateTime) -> OffsetDateTime,
    private val calendarLoader: CalendarEventsProvider,
    private val progress: LoadableUtils
) : StateProjection {

    /**
     * Re-reads events only when the preferences of a ready state change, so unrelated state
     * updates never trigger a reload. Identical consecutive event lists are dropped before they
     * become actions.
     */
    override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        state
            .eventsTrigger()
            .fetchEvents()
            .distinctUntilChanged()
            .wrapAsCalendarAction()

    // Emits null while the user or the required data is not available yet.
    private fun Flow<AppState>.eventsTrigger(): Flow<Pair<AppState?, ClosedRange<OffsetDateTime>>> =
        this
            .map { if (it.hasAllDataLoaded && it.user is Loaded) it else null }
            .distinctUntilChangedBy { it?.preferences }
            .map { state ->
                val now = clock.now()
                // The range is computed once per trigger from the same instant, so start and end
                // always share one reading of the clock.
                state to (startTransform(now)..endTransform(now))
            }

    private fun Flow<Pair<AppState?, ClosedRange<OffsetDateTime>>>.fetchEvents():
            Flow<List<CalendarEvent>> =
        this.flatMapLatest { (state, dateRange) ->
            if (state?.lifecycleState == LifecycleState.Resumed) {
                // The loading indicator is started only while the app is resumed; a trigger in the
                // background fetches without it.
                progress.startLoading()
            }
            // A null state means user or data is not ready, so an empty list is emitted and the
            // previously shown events are cleared.
            if (state != null) {
                loadCalendarEvents(state, dateRange)
            } else {
                flowOf(emptyList())
            }
        }

    private fun Flow<List<CalendarEvent>>.wrapAsCalendarAction(): Flow<AppAction> =
        map { AppAction.CalendarActionWrapper(DataState.CalendarEventsLoaded(it)) }

    private suspend fun loadCalendarEvents(
        state: AppState,
        dateRange: ClosedRange<OffsetDateTime>
    ): Flow<List<CalendarEvent>> {

        // Missing preferences fall back to defaults, so the calendar ids are never taken from a
        // null preferences object.
        val calendarsIds = state.preferences.orPreferenceDefaults().calendarIds

        return calendarLoader.calendarEvents(calendarsIds, dateRange)
    }
}
