/*
 * Replaces the state's entry with the given entry carrying the supplied duration until now.
 */
package app.timeentry

import app.timeentry2.EditableTimeEntry
import java.time.Duration

internal class SetDurationUntilNowReducer(
    private val editableTimeEntry: EditableTimeEntry,
    private val durationUntilNow: Duration
) : (EditorState) -> EditorState {
    override fun invoke(input: EditorState) =
        input.copy(editableTimeEntry = editableTimeEntry.copy(duration = durationUntilNow))
}
