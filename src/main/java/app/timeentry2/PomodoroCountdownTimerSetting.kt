package app.timeentry2

/**
 * Settings row for showing the pomodoro timer as a countdown.
 */
object PomodoroCountdownTimerSetting : SettingsDestination()
