/*
 * Turns a tap into a settings action chosen by kind. Kind 0 sends a single choice's select action,
 * and any other kind converts an autocomplete item with toAction and sends the result.
 */
package app.settings.ui2

import app.settings.SettingsAction
import app.settings.model.SingleEntityChoice
import app.autocomplete.AutocompleteSuggestion

private class TapActionCallback(
    private val kind: Int,
    private val onAction: (SettingsAction) -> Unit,
    private val target: Any,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The target must match its kind, or this cast throws ClassCastException.
                val defaultOption: SingleEntityChoice<*> = target as SingleEntityChoice<*>

                onAction(defaultOption.selectAction)
            }

            else -> {
                val suggestion: AutocompleteSuggestion.Item = target as AutocompleteSuggestion.Item

                onAction(suggestion.toAction())
            }
        }
    }
}
