/*
 * NotificationPermissionGranted carries the system's answer, false on denial; the other three
 * actions carry no data.
 */
package onboarding

/**
 * Inputs of the permission onboarding: the user's choice on the notification prompt, the
 * system's answer, and the start of the onboarding time entry.
 */
sealed class ApiAction {
    data object TimeEntryStarted : ApiAction()
    data object NotificationPermissionAllowed : ApiAction()
    data object NotificationPermissionSkipped : ApiAction()
    data class NotificationPermissionGranted(val granted: Boolean) : ApiAction()
}
