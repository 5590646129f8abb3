/*
 * Transform for the view model's combine. It packs the latest sections, open-app-settings flag and
 * permission request into one view state, and it is suspend to match combine's transform type.
 */
package app.settings.ui3

import app.settings.model.SettingsSection
import app.settings.ui2.NotificationPermissionRequest

internal object ViewStateCombiner {
    suspend fun combine(
        sections: List<SettingsSection>,
        shouldOpenAppSettings: Boolean,
        notificationPermissionRequest: NotificationPermissionRequest,
    ): PomodoroSettingsViewState =
        PomodoroSettingsViewState(
            sections = sections,
            shouldOpenAppSettings = shouldOpenAppSettings,
            notificationPermissionRequest = notificationPermissionRequest,
        )
}
