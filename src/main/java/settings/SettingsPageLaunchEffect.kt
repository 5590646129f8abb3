/*
 * Sends UnsyncedDataWarningDismissed once each time it is called.
 */
package settings

import app.settings.SettingsAction

suspend fun SettingsPageLaunchEffect(onAction: (SettingsAction) -> Unit) {
    onAction(SettingsAction.UnsyncedDataWarningDismissed)
}
