/*
 * Builds a SettingsState only when eight loadable parts of AppState are present, returning null
 * otherwise; preferences fall back to defaults, and the remaining fields are copied as they are.
 */
package app.state.mappers

import app.action.AppState
import app.settings.SettingsState
import loadable.invoke
import preferences.preferencesOrDefault

fun mapAppStateToSettingsState(appState: AppState): SettingsState? = with(appState) {
    // Because with is inline, each return null exits mapAppStateToSettingsState itself. Arguments
    // are evaluated in order, so the first of user, workspaces, tags, projects, clients,
    // calendars, externalCalendars or organizations that yields null stops the rest; for example,
    // when tags() is null, projects() is never called. settingsLocalState and
    // loadedActiveOnboardingHints are passed as localState and onboardingHints.
    SettingsState(
        user = user() ?: return null,
        userPreferences = userPreferences.preferencesOrDefault(),
        workspaces = workspaces() ?: return null,
        tags = tags() ?: return null,
        projects = projects() ?: return null,
        clients = clients() ?: return null,
        organizationsPlans = organizationsPlans,
        calendars = calendars() ?: return null,
        externalCalendarIntegrations = externalCalendarIntegrations,
        externalCalendars = externalCalendars() ?: return null,
        organizations = organizations() ?: return null,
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
        localState = settingsLocalState,
        rootTabPreference = rootTabPreference,
        backStack = backStack,
        appStatusState = appStatusState,
        onboardingHints = loadedActiveOnboardingHints,
        userGroups = userGroups,
        teamMembers = teamMembers,
    )
}
