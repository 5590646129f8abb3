/*
 * Immutable screen state holding settings sections and permission flags, with every field
 * defaulting to empty or false.
 */
package app.calendar.settings

import app.settings.model.SettingsSection

data class CalendarSettingsViewState(
    val sections: List<SettingsSection> = emptyList(),
    val shouldOpenAppSettings: Boolean = false,
    val shouldRequestCalendarPermission: Boolean = false,
    val requestedCalendarPermissionBefore: Boolean = false,
)
