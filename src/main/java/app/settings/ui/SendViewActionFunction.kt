/*
 * A no-argument callback that sends SettingsActionObject through sendAction; each of the three
 * type branches sends that same action.
 */
package app.settings.ui

import app.settings.SettingsAction

class SendViewActionFunction(
    private val sendAction: (SettingsAction) -> Unit,
    private val type: Int,
): Function0<Unit>
{
    override fun invoke() {
        when (type) {
            0 -> sendAction(SettingsAction.SettingsActionObject)
            1 -> sendAction(SettingsAction.SettingsActionObject)
            else -> sendAction(SettingsAction.SettingsActionObject)
        }
    }
}
