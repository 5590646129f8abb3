package app.timeentry2

/**
 * Settings row for starting the next focus session automatically.
 */
object PomodoroAutoStartFocusSessionsSetting : SettingsDestination()
