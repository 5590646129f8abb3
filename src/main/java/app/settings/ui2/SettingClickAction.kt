/*
 * Binds one settings action to a sender, so a click can dispatch it with no arguments.
 */
package app.settings.ui2

import app.settings.SettingsAction

internal class SettingClickAction(
    private val sendSettingsAction: (SettingsAction) -> Unit,
    private val setting: SettingsAction
) : Function0<Unit> {
    override fun invoke() {
        sendSettingsAction(setting)
    }
}
