/*
 * Adds the duration from an IncrementDurationBy action to the base duration given at construction,
 * then runs the edited entry through the owner's normalize before storing it; any other action
 * type throws ClassCastException.
 */
package app.timeentry

import app.timeentry.TimeEntryEditAction.IncrementDurationBy
import java.time.Duration

internal class AddDurationReducer(
    private val owner: TimeEntryReducer,
    private val duration: Duration,
    private val action: TimeEntryEditAction
) : (EditorState) -> EditorState {
    override fun invoke(input: EditorState) =
        input.copy(
            editableTimeEntry = owner.normalize(
                input.editableTimeEntry.copy(
                    duration = duration.plus((action as IncrementDurationBy).duration)
                )
            )
        )
}
