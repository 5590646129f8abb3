/*
 * Adds suspending requests that return whether each permission ended up granted, plus a calendar
 * rationale check.
 */
package app.healthconnect

interface PermissionManager : PermissionStatus {
  suspend fun requestCalendarPermission(): Boolean
  suspend fun requestNotificationPermission(): Boolean
  suspend fun requestExactAlarmPermission(): Boolean
  suspend fun requestCameraPermission(): Boolean
  fun shouldShowCalendarRationale(): Boolean
}
