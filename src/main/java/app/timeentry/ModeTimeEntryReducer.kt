/*
 * Applies a DateTimePicked action to the constructor's entry, using the sync mode's ordinal to
 * decide whether the picked value is a start or an end time. The result always resets syncState to
 * None and stores the given temporalInconsistency. Any action other than DateTimePicked in modes 1
 * to 4 throws ClassCastException.
 */
package app.timeentry

import app.time.durationUntil
import app.timeentry.TimeEntryEditAction.DateTimePicked
import app.timeentry2.EditableTimeEntry
import com.weltera.timer.exceptions.EditableTimeEntryDoesNotHaveAStartTimeSetException

class ModeTimeEntryReducer(
    private val mode: SyncState,
    private val owner: TimeEntryReducer,
    private val editableTimeEntry: EditableTimeEntry,
    private val action: TimeEntryEditAction,
    private val temporalInconsistency: TemporalInconsistency,
) : (EditorState) -> EditorState {
    override operator fun invoke(state: EditorState): EditorState {
        var newState = state
        // Modes 1 and 3 pick the start time, modes 2 and 4 pick the end time
        when (mode.ordinal) {
            1, 3 -> (action as DateTimePicked).let { datePickerAction ->
                val duration = editableTimeEntry.duration
                // With no duration, only the start time moves.
                newState = if (duration == null) {
                    val newEditableTimeEntry = editableTimeEntry.copy(startTime = datePickerAction.dateTime)
                    newState.copy(
                        editableTimeEntry = newEditableTimeEntry,
                        syncState = SyncState.None,
                        temporalInconsistency = temporalInconsistency
                    )
                } else {
                    // Keeps the end time fixed and recomputes the duration: start 10:00 with 1 h
                    // ends at 11:00, so picking 10:30 gives a duration of 30 minutes; a missing
                    // start time throws.
                    val startTime = editableTimeEntry.startTime
                        ?: throw EditableTimeEntryDoesNotHaveAStartTimeSetException()
                    val endTime = startTime.plus(duration)
                    val newEditableTimeEntry =
                        editableTimeEntry.copy(
                            startTime = datePickerAction.dateTime,
                            duration = datePickerAction.dateTime.durationUntil(endTime)
                        )
                    newState.copy(
                        editableTimeEntry = newEditableTimeEntry,
                        syncState = SyncState.None,
                        temporalInconsistency = temporalInconsistency
                    )
                }
            }
            // The picked value is the end time, so the duration is measured from the existing
            // start: start 9:00 and a pick of 9:45 give 45 minutes; a missing start time throws.
            2, 4 -> (action as DateTimePicked).let { datePickerAction ->
                val startTime = editableTimeEntry.startTime
                    ?: throw EditableTimeEntryDoesNotHaveAStartTimeSetException()
                newState = newState.copy(
                    editableTimeEntry = editableTimeEntry.copy(
                        duration = startTime.durationUntil(datePickerAction.dateTime)
                    ),
                    syncState = SyncState.None,
                    temporalInconsistency = temporalInconsistency
                )
            }
        }

        // Other ordinals leave the entry and syncState untouched but still store
        // temporalInconsistency.
        return newState.copy(temporalInconsistency = temporalInconsistency)
    }
}
