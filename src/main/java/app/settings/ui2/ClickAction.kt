/*
 * A zero-argument click callback whose kind picks how the held item becomes something sent through
 * sendSettingsAction: a closing action, a suggestion's project id, or a choice's value.
 */
package app.settings.ui2

import app.effects2.Choice
import app.project.ui.SuggestionItem
import app.settings.SettingsAction
import app.settings.model.SingleCustomizableChoiceSettingViewModel

class ClickAction(private val kind: Int, private val sendSettingsAction: (Any?) -> Unit, private val item: Any?) :
    () -> Unit {
    /**
     * Builds kind 0 for a customizable choice setting, so a click sends that setting's
     * closeAction.
     */
    constructor(items: SingleCustomizableChoiceSettingViewModel, sendSettingsAction: (SettingsAction) -> Unit) : this(0, sendSettingsAction as (Any?) -> Unit, items)

    override fun invoke() {
        when(kind) {
            // When closeAction is null the click sends nothing.
            0 -> {
                (item as SingleCustomizableChoiceSettingViewModel).closeAction?.let { close ->
                    sendSettingsAction(close)
                }
            }

            1 -> {
                val projectId = (item as SuggestionItem).getProjectId()
                sendSettingsAction(projectId)
                return
            }
            else -> {
                val value = (item as Choice).value
                sendSettingsAction.invoke(value)
            }
        }
        return
    }
}
