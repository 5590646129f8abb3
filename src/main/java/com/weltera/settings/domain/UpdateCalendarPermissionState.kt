/*
 * Recomputes the local shouldShowPermission flag from the calendar permission fields and also
 * resets shouldSignOut to false.
 */
package com.weltera.settings.domain

internal object UpdateCalendarPermissionState : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState): SettingsState {
        // True only when permission is not granted and no request has been counted: granted false
        // with count 0 gives true, while count 1 gives false.
        val shouldShowPermission = !state.calendarPermissionWasGranted && state.calendarPermissionRequestsCount <= 0
        val localState = state.localState.copy(shouldShowPermission = shouldShowPermission, shouldSignOut = false)
        return state.copy(localState = localState)
    }
}
