package app.timeentry2

/**
 * Settings row for the default tag of tracked breaks.
 */
object PomodoroBreakTagSetting : SettingsDestination()
