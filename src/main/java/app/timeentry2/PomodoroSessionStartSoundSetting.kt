package app.timeentry2

/**
 * Settings row for the sound played when a pomodoro focus session starts.
 */
object PomodoroSessionStartSoundSetting : SettingsDestination()
