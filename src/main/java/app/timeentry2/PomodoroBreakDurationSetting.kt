package app.timeentry2

/**
 * Settings row for the Pomodoro break duration; picked in the customizable duration dialog.
 */
object PomodoroBreakDurationSetting : SettingsDestination.SettingsItem()
