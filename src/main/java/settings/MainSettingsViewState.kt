/*
 * Immutable snapshot that the main settings screen renders. The defaults describe an empty screen
 * with every flag off and default permission requests, and the view model uses exactly these
 * defaults as its initial view state.
 */
package settings

import app.settings.model.SettingsSection
import app.settings.ui2.NotificationPermissionRequest
import app.settings.ui2.ScheduleExactAlarmsPermissionRequest

data class MainSettingsViewState(
   val sections: List<SettingsSection> = listOf(),
   val anchorSectionViewModel: SettingsSection? = null,
   val shouldOpenAppSettings: Boolean = false,
   val shouldShareAppUrl: Boolean = false,
   val showUnsyncedDataWarning: Boolean = false,
   val notificationPermissionRequest: NotificationPermissionRequest = NotificationPermissionRequest(),
   val scheduleExactAlarmsPermissionRequest: ScheduleExactAlarmsPermissionRequest = ScheduleExactAlarmsPermissionRequest(),
)
