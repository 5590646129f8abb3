package app.timeentry2

/**
 * Settings row for pomodoro notifications.
 */
object PomodoroNotificationsSetting : SettingsDestination()
