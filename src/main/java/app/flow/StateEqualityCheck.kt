/*
 * Decides whether two app states match on the fields smart alerts depend on, so a change to any
 * other field still counts as equal.
 */
package app.flow

import app.action.AppState
import loadable.requireLoaded

object StateEqualityCheck : (AppState, AppState) -> Boolean {
    override fun invoke(old: AppState, new: AppState): Boolean {
        // Both states must hold loaded preferences.
        val oldPrefs = old.userPreferences.requireLoaded("smart alerts need the user's preferences")
        val newPrefs = new.userPreferences.requireLoaded("smart alerts need the user's preferences")

        // Three preference fields and two permission flags are compared; for example, a change to
        // only the notification permission flag yields false.
        return oldPrefs.calendarIntegrationEnabled == newPrefs.calendarIntegrationEnabled
                && oldPrefs.calendarIds == newPrefs.calendarIds
                && oldPrefs.smartAlertsOption == newPrefs.smartAlertsOption
                && old.calendarPermissionWasGranted == new.calendarPermissionWasGranted
                && old.notificationPermissionWasGranted == new.notificationPermissionWasGranted
    }
}
