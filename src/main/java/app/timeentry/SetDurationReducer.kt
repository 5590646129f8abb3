/*
 * Applies a WheelChangedStartTime action to the constructor's entry, which replaces the state's
 * entry. A running entry gets only the new start time; a stopped one also gets newDuration.
 */
package app.timeentry

import app.entry.isRunning
import app.timeentry.TimeEntryEditAction.WheelChangedStartTime
import app.timeentry2.EditableTimeEntry
import java.time.Duration

class SetDurationReducer(
    private val editableTimeEntry: EditableTimeEntry,
    private val action: TimeEntryEditAction,
    private val newDuration: Duration
) : (EditorState) -> EditorState {
    override fun invoke(input: EditorState) =
        if (editableTimeEntry.isRunning()) {
            input.copy(
                editableTimeEntry = editableTimeEntry.copy(
                    startTime = (this.action as WheelChangedStartTime).startTime
                )
            )
        } else {
            input.copy(
                editableTimeEntry = editableTimeEntry.copy(
                    startTime = (this.action as WheelChangedStartTime).startTime,
                    duration = newDuration
                )
            )
        }
}
