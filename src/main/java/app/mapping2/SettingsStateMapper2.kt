/*
 * Writes a settings feature state back into the app state, and returns the app state untouched
 * when the settings state is null. User, preferences, organizations, workspaces and calendars are
 * merged into the app's existing loadable values through replaceLoaded. Every other listed field
 * is copied straight from the settings state.
 */
package app.mapping2

import app.action.AppState
import app.settings.SettingsState
import loadable.replaceLoaded

object SettingsStateMapper2 : (AppState, SettingsState?) -> AppState {
    /**
     * Fields not named in this copy, such as projects, tasks or tags, keep their app-state values.
     * The listed plain fields, backStack included, are overwritten by the settings copy.
     */
    override fun invoke(state: AppState, settings: SettingsState?): AppState =
        settings?.let { settingsState ->
            state.copy(
                user = state.user.replaceLoaded(settingsState.user),
                userPreferences = state.userPreferences.replaceLoaded(settingsState.userPreferences),
                organizations = state.organizations.replaceLoaded(settingsState.organizations),
                workspaces = state.workspaces.replaceLoaded(settingsState.workspaces),
                organizationsPlans = settingsState.organizationsPlans,
                featureConfig = settingsState.featureConfig,
                backStack = settingsState.backStack,
                calendars = state.calendars.replaceLoaded(settingsState.calendars),
                toastMessageToShow = settingsState.toastMessageToShow,
                settingsLocalState = settingsState.localState,
                appStatusState = settingsState.appStatusState,
                healthConnectInfo = settingsState.healthConnectInfo,
                externalLocationToShow = settingsState.externalLocationToShow,
                calendarPermissionRequestsCount = settingsState.calendarPermissionRequestsCount,
                notificationPermissionWasGranted = settingsState.notificationPermissionWasGranted,
                calendarPermissionWasGranted = settingsState.calendarPermissionWasGranted,
                scheduleExactAlarmsPermissionWasGranted = settingsState.scheduleExactAlarmsPermissionWasGranted,
                reloadHealthConnectSignal = settingsState.reloadHealthConnectSignal,
                rootTabPreference = settingsState.rootTabPreference
            )
        } ?: state
}
