package app.settings

/**
 * A Health Connect step the settings screen still has to carry out; held in
 * SettingsState.LocalState until HealthConnectActionHandled clears it.
 */
sealed class HealthConnectAction {
    /** Health Connect's permission screen, through the gateway's launcher. */
    data object RequestPermissions : HealthConnectAction()

    /** Turning the integration off gives back what was granted. */
    data object RevokePermissions : HealthConnectAction()

    /** Health Connect is not installed: its page in the app store. */
    data object OpenAppStore : HealthConnectAction()
}
