/*
 * Derives a CalendarState from AppState by delegating entirely to mapAppStateToCalendarState.
 */
package app.mapping2

import app.action.AppState
import app.calendar.CalendarState
import app.state.mappers.mapAppStateToCalendarState

val CalendarStateMapper: (AppState) -> CalendarState = { appState ->
    mapAppStateToCalendarState(appState)
}
