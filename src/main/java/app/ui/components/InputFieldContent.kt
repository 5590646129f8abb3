package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.KeyboardType

/**
 * Restart lambda for InputField.inputField. It replays every stored argument; scopeChanged and
 * defaultMask are kept but not passed, as Compose supplies a source call's flags itself.
 */
class InputFieldContent(
    val enabled: Boolean,
    val singleLine: Boolean,
    val value: String,
    val placeholder: String,
    val modifier: Modifier,
    val keyboardType: KeyboardType,
    val suffix: String,
    val focusRequester: FocusRequester,
    val onInput: (String) -> Unit,
    val onDone: () -> Unit,
    val scopeChanged: Int,
    val defaultMask: Int
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        InputField.inputField(
            enabled, singleLine, value, placeholder, modifier, keyboardType, suffix, focusRequester,
            onInput, onDone
        )
    }
}
