package app.ui.components

import androidx.compose.ui.Modifier

/**
 * Restart lambda for InputField.inputField. It replays every stored argument with bit 0 of
 * scopeChanged set, and passes defaultMask through unchanged.
 */
class InputFieldContent(
    val enabled: Boolean,
    val readOnly: Boolean,
    val value: String,
    val placeholder: String,
    val modifier: Modifier?,
    val maxLength: Int,
    val label: String?,
    val focusRequester: W0.q_2?,
    val onInput: (String) -> Unit,
    val onDone: () -> Unit,
    val scopeChanged: Int,
    val defaultMask: Int
) : (G0.k_2, Int) -> Unit {
    override fun invoke(composer: G0.k_2, changed: Int) {
        InputField.inputField(
            enabled, readOnly, value, placeholder, modifier, maxLength, label, focusRequester,
            onInput, onDone, composer, Eh.g_2.i(scopeChanged or 0x1), defaultMask
        )
    }
}
