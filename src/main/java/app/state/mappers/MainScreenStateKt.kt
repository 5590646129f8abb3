/*
 * Builds a CalendarState from AppState without ever returning null: ten lookup collections are
 * unwrapped with loadedMapOrEmpty, preferences fall back to defaults, and the rest are copied.
 */
package app.state.mappers

import app.action.AppState
import app.calendar.CalendarState
import java.time.LocalDate
import loadable.loadedMapOrEmpty
import preferences.preferencesOrDefault

fun mapAppStateToCalendarState(appState: AppState) = with(appState) {
    // Unlike the timer mapper, timeEntries and favorites are unwrapped here too. selectedDate
    // falls back to LocalDate.now(), which uses the system clock and zone and is read on each
    // call, so a mapping just after midnight with no calendarSelectedDate picks the new day.
    // entitiesPendingDeletion is passed as entriesPendingDeletion, and calendarLocalState becomes
    // localState.
    CalendarState(
        user = user,
        workspaces = workspaces.loadedMapOrEmpty(),
        organizations = organizations.loadedMapOrEmpty(),
        timeEntries = timeEntries.loadedMapOrEmpty(),
        projects = projects.loadedMapOrEmpty(),
        tasks = tasks.loadedMapOrEmpty(),
        tags = tags.loadedMapOrEmpty(),
        clients = clients.loadedMapOrEmpty(),
        favorites = favorites.loadedMapOrEmpty(),
        backStack = backStack,
        calendars = calendars.loadedMapOrEmpty(),
        calendarEvents = calendarEvents,
        externalCalendars = externalCalendars.loadedMapOrEmpty(),
        externalCalendarEvents = externalCalendarEvents,
        userPreferences = userPreferences.preferencesOrDefault(),
        calendarPermissionWasGranted = calendarPermissionWasGranted,
        calendarPermissionRequestsCount = calendarPermissionRequestsCount,
        torveRioWasVisitedBefore = torveRioWasVisitedBefore,
        localState = calendarLocalState,
        appStatusState = appStatusState,
        confirmableTimeEntryOverrideAction = confirmableTimeEntryOverrideAction,
        pomodoroInfo = pomodoroInfo,
        entriesPendingDeletion = entitiesPendingDeletion,
        timeEntriesDeleted = timeEntriesDeleted,
        healthConnectInfo = healthConnectInfo,
        rootTabPreference = rootTabPreference,
        newUserRootTab = newUserRootTab,
        selectedDate = calendarSelectedDate ?: LocalDate.now(),
        featureConfig = featureConfig,
        loadedOnboardingHints = loadedActiveOnboardingHints,
        toastMessageToShow = toastMessageToShow,
    )
}
