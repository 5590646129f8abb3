/*
 * Sends a choice's select action to the settings action handler when invoked, and serves as the
 * default option row's click handler.
 */
package app.settings.ui2

import app.settings.SettingsAction
import app.settings.model.SingleEntityChoice

class SendDefaultOptionAction(
    private val onAction: (SettingsAction) -> Unit,
    private val defaultOption: SingleEntityChoice<*>,
) : Function0<Unit> {
    override fun invoke() {
        onAction(defaultOption.selectAction)
    }
}
