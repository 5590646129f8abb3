/*
 * Immutable flag telling the UI whether to check the exact-alarm scheduling permission; by default
 * it does not ask.
 */
package app.settings.ui2

data class ScheduleExactAlarmsPermissionRequest(val shouldRequest: Boolean = false)
