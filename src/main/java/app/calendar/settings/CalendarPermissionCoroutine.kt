/*
 * Decides whether to ask for calendar permission and reports the outcome as a SettingsAction. It
 * returns without sending anything when the view state does not want a request or the permission
 * is already held. Otherwise it either skips the prompt or requests the permission, and sends one
 * CalendarPermissionRequest either way.
 */
package app.calendar.settings

import app.healthconnect.PermissionManager
import app.settings.SettingsAction
import kotlinx.coroutines.CoroutineScope

class CalendarPermissionCoroutine(
    val viewState: CalendarSettingsViewState,
    val permissionService: PermissionManager,
    val sendSettingsAction: (SettingsAction) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        val should = this.viewState.shouldRequestCalendarPermission
        if (!should) {
            return
        }
        val hasCal = this.permissionService.hasCalendarPermission()
        if (hasCal) {
            return
        }
        val isCallRationale = this.permissionService.shouldShowCalendarRationale()
        if (!isCallRationale) {
            val hasRequested = this.viewState.requestedCalendarPermissionBefore
            // If no rationale is due and a request was already made, it sends (false, true) and
            // never calls requestCalendarPermission.
            if (hasRequested) {
                val settingsAction = SettingsAction.CalendarPermissionRequest(
                    false,
                    true
                )
                val sendSettingsAction2 = this.sendSettingsAction
                sendSettingsAction2(settingsAction)
                return
            }
        }
        // Reached when a rationale is due or no earlier request is recorded; the result of the
        // suspending request becomes the first argument, so a grant sends (true, false).
        val requestCalendarPermission = this.permissionService.requestCalendarPermission()
        val settingsAction3 = SettingsAction.CalendarPermissionRequest(
            requestCalendarPermission,
            false
        )
        val sendSettingsAction4 = this.sendSettingsAction
        sendSettingsAction4(settingsAction3)
    }
}
