/*
 * Click handler that turns the text field's current text into a settings action. If parsing
 * returns null, the error state is set; otherwise the action is sent, followed by
 * SettingsActionObject.
 */
package app.settings.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.settings.SettingsAction

// CLASS: TextValidationAction
private class TextValidationAction(
    private val updateActionFromText: (String) -> SettingsAction?,
    private val textState: MutableState<TextFieldValue>,
    private val onValidClick: (SettingsAction) -> Unit,
    private val isErrorState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val action = updateActionFromText(textState.value.text)
        if (action == null) {
            isErrorState.value = true
        } else {
            onValidClick(action)
            // This is sent second, after the parsed action.
            onValidClick(SettingsAction.SettingsActionObject)
        }
    }
}
