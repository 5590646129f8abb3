/*
 * Applies a confirmed selection. A tagged list item sends each of its actions, and a custom entry
 * converts the input and sends the action it yields; the setting's closeAction is sent afterwards.
 */
package app.settings.ui2

import app.selection.Identifier
import app.settings.SettingsAction
import app.settings.model.ChoiceListItem
import app.settings.model.CustomChoiceItem
import app.settings.model.SingleCustomizableChoiceSettingViewModel

class SelectionAction(
    private val selectionState: Identifier<*, *>,
    private val input: String?,
    private val items: SingleCustomizableChoiceSettingViewModel,
    private val sendSettingsAction: (SettingsAction) -> Unit,
    private val toValue: (String) -> Any?,
) : () -> Unit {
    override fun invoke() {
        // A tagged item with null actions sends nothing but still reaches the close step below.
        when (selectionState) {
            is Identifier.TagKey -> {
                (selectionState.value as ChoiceListItem).actions?.forEach { sendSettingsAction(it) }
            }
            is Identifier.Custom -> {
                // a custom entry only produces an action when the input converts to a value
                if (input != null) {
                    val value = toValue(input)
                    if (value != null) {
                        val action = (selectionState.value as CustomChoiceItem).toAction?.invoke(value)
                        if (action != null) {
                            sendSettingsAction(action)
                        }
                    }
                }
            }
        }
        // Runs after the selection's actions, so closing comes last even when no selection action
        // was sent.
        items.closeAction?.let { sendSettingsAction(it) }
    }
}
