/*
 * Copies AppState into an app.timer2.TimerState field by field; six lookup collections go through
 * loadedMapOrEmpty, and the rest, including user and timeEntries, pass through in their AppState
 * form.
 */
package app.state.mappers

import app.action.AppState
import loadable.loadedMapOrEmpty

/**
 * Builds the TimerState and never returns null; only the lookup collections are unwrapped to
 * maps.
 */
fun mapAppStateToTimerState(appState: AppState) = with(appState) {
    // Unlike the settings mapper, user is not unwrapped, and a missing collection does not abort
    // the mapping; userPreferences also skips the preferencesOrDefault step that the settings,
    // calendar, reports, invites and permission mappers apply. timerLocalState is handed over as
    // builder.
    app.timer2.TimerState(
        user = user,
        tags = tags.loadedMapOrEmpty(),
        tasks = tasks.loadedMapOrEmpty(),
        clients = clients.loadedMapOrEmpty(),
        projects = projects.loadedMapOrEmpty(),
        workspaces = workspaces.loadedMapOrEmpty(),
        organizations = organizations.loadedMapOrEmpty(),
        timeEntries = timeEntries,
        teamMembers = teamMembers,
        userGroups = userGroups,
        favorites = favorites,
        timeEntryInvitations = timeEntryInvitations,
        builder = timerLocalState,
        preferences = userPreferences,
        suggestions = suggestions,
        omissionSuggestions = omissionSuggestions,
        externalLocationToShow = externalLocationToShow,
        backStack = backStack,
        appStatusState = appStatusState,
        calendarEvents = calendarEvents,
        entitiesPendingDeletion = entitiesPendingDeletion,
        toastMessageToShow = toastMessageToShow,
        confirmableTimeEntryOverrideAction = confirmableTimeEntryOverrideAction,
        pomodoroInfo = pomodoroInfo,
        timeEntriesDeleted = timeEntriesDeleted,
        isPomodoroSelected = isPomodoroSelected,
        ratingViewDisplayState = ratingViewDisplayState,
        shouldAskForRating = shouldAskForRating,
        notificationPermissionRequestCount = notificationPermissionRequestCount,
        notificationPermissionWasGranted = notificationPermissionWasGranted,
        batteryOptimizationPermissionWasGranted = batteryOptimizationPermissionWasGranted,
        scheduleExactAlarmsPermissionRequestCount = scheduleExactAlarmsPermissionRequestCount,
        accountWasBlank = accountWasBlank,
        featureConfig = featureConfig,
        goals = goals,
    )
}
