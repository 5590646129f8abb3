/*
 * Picks a label and a size modifier from the entry's focus and the text. Focused or non-empty
 * shows a shortened label; otherwise the full label at 0.8.
 */
package feedback

import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier
import app.editor.PomodoroFocusSound
import focus.EditableTimeEntry

internal class LabelTruncationLambda(
    private val text: PomodoroFocusSound,
    private val setLabel: (String) -> Unit,
    private val defaultLabel: String,
    private val labelLength: Int,
    private val setLabelSize: (Modifier) -> Unit,
) : (EditableTimeEntry) -> Unit {
    override fun invoke(EditableTimeEntry: EditableTimeEntry) {
        if (EditableTimeEntry.isFocused || text.value.text.isNotEmpty()) {
            // labelLength must be between 0 and defaultLabel.length or substring throws; for
            // example, "Message" with 3 gives "Mes".
            setLabel(
                defaultLabel.substring(0, labelLength)
            )
            setLabelSize(i_2.s(Modifier, null, 3))
        } else {
            setLabel(defaultLabel)
            setLabelSize(i_2.d(Modifier, 0.8f))
        }
    }
}
