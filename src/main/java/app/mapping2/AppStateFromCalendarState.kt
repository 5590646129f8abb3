/*
 * Writes a CalendarState back into AppState: time entries, projects and calendars go through
 * replaceLoaded on the existing loadable values, while the back stack, local state, status,
 * override action, pomodoro info and selected date are copied directly.
 */
package app.mapping2

import app.action.AppState
import app.calendar.CalendarState
import loadable.replaceLoaded

val AppStateFromCalendarState: (AppState, CalendarState) -> AppState = { appState, calendarState ->
    appState.copy(
        timeEntries = appState.timeEntries.replaceLoaded(calendarState.timeEntries),
        projects = appState.projects.replaceLoaded(calendarState.projects),
        calendars = appState.calendars.replaceLoaded(calendarState.calendars),
        backStack = calendarState.backStack,
        calendarLocalState = calendarState.localState,
        appStatusState = calendarState.appStatusState,
        confirmableTimeEntryOverrideAction = calendarState.confirmableTimeEntryOverrideAction,
        pomodoroInfo = calendarState.pomodoroInfo,
        calendarSelectedDate = calendarState.selectedDate,
    )
}
