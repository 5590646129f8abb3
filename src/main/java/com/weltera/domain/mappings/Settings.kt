/*
 * Writes the settings feature's state back into the app state, field by field. Entities the app
 * holds as loadables go through replaceLoaded, which is given the app's current value and the
 * settings value. Preferences are compared with what preferencesOrDefault reads from the app's
 * current preferences. The remaining fields are assigned as the settings state holds them.
 */
package com.weltera.domain.mappings

import app.action.AppState
import app.settings.SettingsState
import loadable.Loadable
import loadable.replaceLoaded
import preferences.preferencesOrDefault

/**
 * Settings exist only while everything they read is loaded, so their values go back over the
 * loaded ones; the onboarding hints they show are only read.
 */
fun mapSettingsStateToAppState(appState: AppState, settingsState: SettingsState): AppState = with(settingsState) {
    // If the app's preferences are not loaded and the settings hold exactly what
    // preferencesOrDefault returns for them, the app keeps its unloaded value; a single changed
    // setting makes them Loaded with the new value. organizationsPlans,
    // externalCalendarIntegrations and organizationsSubscriptions are assigned without
    // replaceLoaded.
    appState.copy(
        user = appState.user.replaceLoaded(user),
        userPreferences =
            if (userPreferences == appState.userPreferences.preferencesOrDefault()) appState.userPreferences
            else Loadable.Loaded(userPreferences),
        workspaces = appState.workspaces.replaceLoaded(workspaces),
        tags = appState.tags.replaceLoaded(tags),
        projects = appState.projects.replaceLoaded(projects),
        clients = appState.clients.replaceLoaded(clients),
        organizationsPlans = organizationsPlans,
        calendars = appState.calendars.replaceLoaded(calendars),
        externalCalendarIntegrations = externalCalendarIntegrations,
        externalCalendars = appState.externalCalendars.replaceLoaded(externalCalendars),
        organizations = appState.organizations.replaceLoaded(organizations),
        organizationsSubscriptions = organizationsSubscriptions,
        calendarPermissionWasGranted = calendarPermissionWasGranted,
        calendarPermissionRequestsCount = calendarPermissionRequestsCount,
        notificationPermissionWasGranted = notificationPermissionWasGranted,
        notificationPermissionRequestCount = notificationPermissionRequestCount,
        scheduleExactAlarmsPermissionWasGranted = scheduleExactAlarmsPermissionWasGranted,
        externalLocationToShow = externalLocationToShow,
        featureConfig = featureConfig,
        healthConnectInfo = healthConnectInfo,
        reloadHealthConnectSignal = reloadHealthConnectSignal,
        toastMessageToShow = toastMessageToShow,
        settingsLocalState = localState,
        rootTabPreference = rootTabPreference,
        backStack = backStack,
        appStatusState = appStatusState,
        teamMembers = teamMembers,
        userGroups = userGroups
    )
}
