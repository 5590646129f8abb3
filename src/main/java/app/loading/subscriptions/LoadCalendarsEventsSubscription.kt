/*
 * Turns the app state stream into actions carrying calendar events. Once both the user and the
 * user preferences are loaded, it reads events from the preferred calendars over a window around
 * the current time. Each new list is wrapped in a loading action. flatMapLatest drops an in-flight
 * read when preferences change, and while data is missing an empty list is sent instead.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import app.timeentry2.NativeCalendarEvent
import calendar.CalendarEventsProvider
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.architecture.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import loadable.Loadable.Loaded
import preferences.preferencesOrDefault
import time.TimeService
import java.time.OffsetDateTime

class LoadCalendarsEventsSubscription(
    private val clock: TimeService,
    private val calendarLoader: CalendarEventsProvider,
) : Subscription<AppState, AppAction> {

    // Events are read for the days the calendar can show: eight weeks either side of now.
    private val startTransform: (OffsetDateTime) -> OffsetDateTime = { it.minusDays(56) }
    /**
     * For example, if now is noon on some day, the range runs from noon 56 days earlier to noon 56
     * days later, both ends inclusive.
     */
    private val endTransform: (OffsetDateTime) -> OffsetDateTime = { it.plusDays(56) }

    /**
     * distinctUntilChanged sits after the fetch, so a list equal to the previous one, such as a
     * second empty list, sends no new action.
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
            .map { if (it.userPreferences is Loaded && it.user is Loaded) it else null }
            .distinctUntilChangedBy { it?.userPreferences }
            .map { state ->
                val now = clock.now()
                // The clock is read only when preferences change or the state switches between
                // null and non-null, so the window does not slide while the app stays open.
                state to (startTransform(now)..endTransform(now))
            }

    private fun Flow<Pair<AppState?, ClosedRange<OffsetDateTime>>>.fetchEvents():
            Flow<List<NativeCalendarEvent>> =
        this.flatMapLatest { (state, dateRange) ->
            if (state != null) {
                // Results from the provider flow are forwarded until the next trigger replaces
                // this flow.
                loadCalendarEvents(state, dateRange)
            } else {
                // Sends an empty list so events loaded for an earlier user are cleared.
                flowOf(emptyList())
            }
        }

    private fun Flow<List<NativeCalendarEvent>>.wrapAsCalendarAction(): Flow<AppAction> =
        map { AppAction.Loading(LoadingAction.CalendarEventsLoaded(it)) }

    private fun loadCalendarEvents(
        state: AppState,
        dateRange: ClosedRange<OffsetDateTime>
    ): Flow<List<NativeCalendarEvent>> {

        // A change to these ids changes userPreferences, which passes the distinct check and
        // starts a new load.
        val calendarsIds = state.userPreferences.preferencesOrDefault().calendarIds

        return calendarLoader.toCalendarEventsFlow(calendarsIds, dateRange)
    }
}
