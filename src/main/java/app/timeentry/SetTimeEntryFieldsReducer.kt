/*
 * Copies the duration of a WheelOffsetStartTime action onto the entry read from the state holder,
 * ignoring the input's entry.
 */
package app.timeentry

import app.entry.isMissingDuration
import app.entry.isMissingStartTime
import app.state.StateHolder
import app.timeentry.TimeEntryEditAction.WheelOffsetStartTime
import com.weltera.timer.exceptions.EditableTimeEntryDoesNotHaveADurationSetException
import com.weltera.timer.exceptions.EditableTimeEntryDoesNotHaveAStartTimeSetException

class SetTimeEntryFieldsReducer(
    private val state: StateHolder,
    private val action: TimeEntryEditAction
) : (EditorState) -> EditorState {
    override fun invoke(input: EditorState): EditorState {
        val editableTimeEntry = state.stateSource().editableTimeEntry

        // Both fields must already be set; the start check runs first, so an entry missing both
        // throws the start-time exception.
        if (editableTimeEntry.isMissingStartTime()) {
            throw EditableTimeEntryDoesNotHaveAStartTimeSetException()
        }
        if (editableTimeEntry.isMissingDuration()) {
            throw EditableTimeEntryDoesNotHaveADurationSetException()
        }

        return input.copy(
            editableTimeEntry = editableTimeEntry.copy(
                duration = (action as WheelOffsetStartTime).duration
            )
        )
    }
}
