package app.timeentry2

/**
 * Settings row for the sound played when a pomodoro break starts.
 */
object PomodoroBreakStartSoundSetting : SettingsDestination()
