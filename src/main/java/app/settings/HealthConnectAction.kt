package app.settings

/**
 * A Health Connect step the settings screen still has to carry out; held in
 * SettingsState.LocalState until HealthConnectActionHandled clears it.
 */
sealed class HealthConnectAction
