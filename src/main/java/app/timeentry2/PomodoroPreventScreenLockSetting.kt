package app.timeentry2

/**
 * Settings row for keeping the screen on during a pomodoro.
 */
object PomodoroPreventScreenLockSetting : SettingsDestination()
