package app.timeentry2

/**
 * Settings row for the Pomodoro focus duration; picked in the customizable duration dialog.
 */
object PomodoroFocusDurationSetting : SettingsDestination.SettingsItem()
