package app.timeentry2

/**
 * Settings row for the default project of tracked breaks.
 */
object PomodoroBreakProjectSetting : SettingsDestination()
