/*
 * Names the four runtime permissions that the permission flows track.
 */
package app.timeentry2

/**
 * The runtime permissions the app asks for and counts requests of.
 */
enum class Permission {
    Calendar,
    Notification,
    Camera,
    ScheduleExactAlarms,
}
