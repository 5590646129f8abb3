/*
 * Projects app state into calendar-list actions. Each state is reduced to a pair of flags: whether
 * a user is loaded and whether calendar permission was granted. Only a change in that pair starts
 * a new load, and flatMapLatest cancels the previous one. The user flag is checked first, then the
 * permission flag.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.scope.DispatcherProvider
import app.redux.StateProjection
import app.state.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import loadable.Loadable.Loaded
import loadable.Loadable.Uninitialized
import loadable.asLoadable

class LoadCalendarsSubscription(
    private val calendarRepository: CalendarRepository,
    private val dispatchers: DispatcherProvider
) : StateProjection<AppState, AppAction> {
    override fun project(state: Flow<AppState>): Flow<AppAction> =
        state.filterHasUserAndCalendarPermission()
            .distinctUntilChanged()
            .flatMapLatest { (hasUser, hasPermission) ->
                withContext(dispatchers.io) {
                    loadCalendars(hasUser, hasPermission)
                }
            }

    /**
     * The second flag is the calendar permission.
     */
    private fun Flow<AppState>.filterHasUserAndCalendarPermission():
            Flow<Pair<Boolean, /*haveCalendarPermission*/Boolean>> =
        map { appState: AppState ->
            (appState.user is Loaded) to (appState.calendarPermissionWasGranted)
        }

    private fun loadCalendars(hasUser: Boolean, hasPermission: Boolean): Flow<AppAction> {
        val calendarsLoaded = when {
            // With no user, the list goes back to Uninitialized even when permission is granted.
            !hasUser -> flowOf(DataState.CalendarsLoaded(Uninitialized))

            // A user without permission gets an empty loaded list, not a missing one.
            !hasPermission -> flowOf(DataState.CalendarsLoaded(Loaded(emptyList())))

            else -> calendarRepository.calendars()
                .asLoadable()
                .map { DataState.CalendarsLoaded(it) }
        }

        // Every outcome, including each loadable state from the repository, is wrapped the same
        // way.
        return calendarsLoaded.map { AppAction.CalendarActionWrapper(it) }
    }
}
