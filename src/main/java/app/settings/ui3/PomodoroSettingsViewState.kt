/*
 * Snapshot the settings screen renders. Its all-default instance is the view model's initial
 * stateHolder.
 */
package app.settings.ui3

import app.settings.model.SettingsSection
import app.settings.ui2.NotificationPermissionRequest

data class PomodoroSettingsViewState(
    val sections: List<SettingsSection> = emptyList(),
    val shouldOpenAppSettings: Boolean = false,
    val notificationPermissionRequest: NotificationPermissionRequest = NotificationPermissionRequest(),
)
