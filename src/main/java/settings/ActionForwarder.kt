/*
 * Function object that forwards each SettingsAction to receiver.store.send2.
 */
package settings

import app.settings.SettingsAction

class ActionForwarder(
    private val receiver: MainSettingsViewModel
) : (SettingsAction) -> Unit {
    override operator fun invoke(act: SettingsAction) {
        return receiver.store.send2(act)
    }
}
