/*
 * Writes the timer feature's state back into the app state. Tags, tasks, clients, projects,
 * workspaces and organizations come from the timer as plain maps and are turned back into
 * loadables by toLoadable, each against the app's current value. The timer's builder is stored as
 * timerLocalState and its preferences as userPreferences. Every other field is assigned as the
 * timer holds it.
 */
package com.weltera.domain.mappings

import app.action.AppState
import app.timer2.TimerState
import loadable.Loadable
import loadable.loadedMapOrEmpty

/**
 * The timer writes back everything it reads. Its plain maps go back as loaded ones, except that a
 * map the timer left as it was keeps the app's value, so nothing not yet loaded reads as loaded.
 */
fun mapTimerStateToAppState(appState: AppState, timerState: TimerState): AppState = with(timerState) {
    // user, timeEntries, teamMembers, userGroups and favorites are assigned without toLoadable, so
    // they carry whatever the timer state holds for them.
    appState.copy(
        user = user,
        tags = tags.toLoadable(appState.tags),
        tasks = tasks.toLoadable(appState.tasks),
        clients = clients.toLoadable(appState.clients),
        projects = projects.toLoadable(appState.projects),
        workspaces = workspaces.toLoadable(appState.workspaces),
        organizations = organizations.toLoadable(appState.organizations),
        timeEntries = timeEntries,
        teamMembers = teamMembers,
        userGroups = userGroups,
        favorites = favorites,
        timeEntryInvitations = timeEntryInvitations,
        timerLocalState = builder,
        userPreferences = preferences,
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
        featureConfig = featureConfig
    )
}

/**
 * Compares the map with the previous value's loadedMapOrEmpty. When they are equal, the previous
 * loadable is returned as it is, whatever its loading state; any difference wraps the map as
 * Loaded. For example, an empty timer map against a value not yet loaded keeps it unloaded,
 * provided loadedMapOrEmpty reads that value as empty.
 */
private fun <K, V> Map<K, V>.toLoadable(previous: Loadable<Map<K, V>>): Loadable<Map<K, V>> =
    if (this == previous.loadedMapOrEmpty()) previous else Loadable.Loaded(this)
