package app.timeentry2

/**
 * Settings row that opens the break tracking settings.
 */
object PomodoroBreakTrackingSettings : SettingsDestination()
