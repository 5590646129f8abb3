package app.settings.ui2

import app.settings.SettingsAction

// CLASS: NotificationPermissionRequest
data class NotificationPermissionRequest(
    val shouldRequest: Boolean = false,
    val followUpAction: SettingsAction? = null
)
