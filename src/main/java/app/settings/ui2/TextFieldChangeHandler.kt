/*
 * Acts as a text field's change callback: it stores the whole new value, selection included, then
 * sets the error flag to the opposite of the validator's verdict on its text.
 */
package app.settings.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldChangeHandler(
    private val textState: MutableState<TextFieldValue>,
    private val isErrorState: MutableState<Boolean>,
    private val validator: (String) -> Boolean,
) : (TextFieldValue) -> Unit {
  override fun invoke(it: TextFieldValue) {
    val newText = it
    this.textState.value = newText
    this.isErrorState.value = !validator(newText.text)
  }
}
