/*
 * Synchronous permission checks that report the current state without prompting the user.
 */
package app.healthconnect

interface PermissionStatus {
  fun hasCalendarPermission(): Boolean
  fun hasNotificationPermission(): Boolean
  fun canScheduleExactAlarms(): Boolean
  fun hasCameraPermission(): Boolean
}
