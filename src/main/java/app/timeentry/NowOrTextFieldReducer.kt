/*
 * Helpers for the editor: one restarts the given entry at a supplied instant with zero duration,
 * the other keeps a text field single-line.
 */
package app.timeentry

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.timeentry2.EditableTimeEntry
import java.time.Duration
import java.time.OffsetDateTime

internal fun EditorState.setUpNow(editableTimeEntry: EditableTimeEntry, now: OffsetDateTime) =
        copy(
            editableTimeEntry = editableTimeEntry.copy(
                startTime = now,
                duration = Duration.ZERO
            )
        )
internal fun removeBreaks(
    tfv: TextFieldValue,
    textFieldValueState: MutableState<TextFieldValue>,
    onAutocompleteTextChange: (String, TextRange) -> Unit
){
    // Strips newlines but keeps the incoming selection unchanged.
    val sanitizedValue = tfv.copy(text = tfv.text.replace("\n", ""))
    // The callback fires only when text or selection differs from the stored value; the stored
    // value is written either way.
    if (textFieldValueState.value.text != sanitizedValue.text || textFieldValueState.value.selection != sanitizedValue.selection) {
        onAutocompleteTextChange(sanitizedValue.text, sanitizedValue.selection)
    }
    textFieldValueState.value = sanitizedValue
}
