package app.timeentry2

/**
 * Settings row for turning pomodoro sounds on or off.
 */
object PomodoroSoundsSetting : SettingsDestination()
