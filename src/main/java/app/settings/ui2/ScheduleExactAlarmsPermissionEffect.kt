/*
 * Turns a permission request flag into a one-shot check. When the request says to ask, it reads
 * the exact-alarm capability from the ambient permission manager and reports it back as a settings
 * action.
 */
package app.settings.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.settings.SettingsAction

@Composable
fun RequestScheduleExactAlarmsPermissionEffect(
    scheduleExactAlarmsPermissionRequest: ScheduleExactAlarmsPermissionRequest,
    onResult: (SettingsAction) -> Unit
) {
    val permissionManager = LocalPermissionManager.current

    // Keying on the flag and the manager restarts the effect when either changes. A flag that
    // stays true across recompositions does not run the check again.
    LaunchedEffect(scheduleExactAlarmsPermissionRequest.shouldRequest, permissionManager) {
        if (scheduleExactAlarmsPermissionRequest.shouldRequest) {
            val granted = permissionManager.canScheduleExactAlarms()
            onResult(SettingsAction.ExactAlarmsPermissionReceived(granted))
        }
    }
}
