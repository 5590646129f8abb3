package app.timeentry2

/**
 * Settings row for starting breaks automatically.
 */
object PomodoroAutoStartBreaksSetting : SettingsDestination()
