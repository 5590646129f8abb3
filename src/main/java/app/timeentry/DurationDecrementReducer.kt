/*
 * Builds a new editor state by subtracting a decrement action's duration from a base duration,
 * then passing the edited entry through TimeEntryReducer.normalizeTimes.
 */
package app.timeentry

import app.timeentry2.EditableTimeEntry
import java.time.Duration

internal class DurationDecrementReducer(
    private val reducer: TimeEntryReducer,
    private val duration: Duration,
    private val action: TimeEntryEditAction
) : (EditorState) -> EditorState {
    override fun invoke(state: EditorState): EditorState {
        val oldDuration = duration
        // The base is the constructor's duration, not one read from state. The action must be
        // DecrementDurationBy or the cast throws; e.g. 30 minutes minus 5 gives 25.
        val delta = (action as TimeEntryEditAction.DecrementDurationBy).duration
        val newDuration = oldDuration.minus(delta)
        val oldEntry: EditableTimeEntry = state.editableTimeEntry
        return state.copy(
            editableTimeEntry = TimeEntryReducer.normalizeTimes(
                oldEntry.copy(duration = newDuration)
            )
        )
    }
}
