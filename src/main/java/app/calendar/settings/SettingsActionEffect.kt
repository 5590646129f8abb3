/*
 * A suspending effect that, when run, sends SettingsAction.Dismiss once to the supplied callback.
 */
package app.calendar.settings

import app.settings.SettingsAction
import kotlinx.coroutines.CoroutineScope

class SettingsActionEffect(val onAction: (SettingsAction) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        val settingsAction = SettingsAction.Dismiss
        onAction(settingsAction)
    }
}
