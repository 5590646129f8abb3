/*
 * Applies a dragged start time to an editable time entry and returns the updated copy. It casts
 * the stored action to StartTimeDragged and dereferences startTime, so it must be built with that
 * action and given an entry that has a start.
 */
package app.calendar.action

import app.timeentry2.EditableTimeEntry
import app.timeentry4.isRunning
import app.util.addDuration
import java.time.Duration

class EventTimeUpdateLambda(
        val const: CalendarReducer,
        val action: CalendarAction
) : (EditableTimeEntry) -> EditableTimeEntry {
    public override fun invoke(timeEntry: EditableTimeEntry): EditableTimeEntry {
        var mutableTimeEntry = timeEntry
        val startTimeDragged = action as CalendarAction.StartTimeDragged

        val oldStartTime = mutableTimeEntry.startTime!!
        val fallbackStopTime = const.timeService.now()
        // Where addDuration gives null, the reducer's current time stands in as the stop time.
        val oldStopTime = addDuration(
                mutableTimeEntry.startTime!!,
                mutableTimeEntry.duration
        ) ?: fallbackStopTime

        // Enforce the newStartTime is not after the old end time
        val newStartTime = startTimeDragged.startTime
        // A start after the stop would give a negative length, so the entry comes back unchanged.
        if (newStartTime.isAfter(oldStopTime)) {
            mutableTimeEntry = timeEntry
        } else {

            // A running entry has no fixed end, so only its start moves.
            if (mutableTimeEntry.isRunning) {
                mutableTimeEntry = mutableTimeEntry.copy(
                        startTime = newStartTime
                )
            } else {
                // The stop stays put. For example, start 9:00 with a 2h duration and a new start
                // of 9:30 gives a delta of 30m and a duration of 1h30. Moving the start earlier
                // gives a negative delta and so a longer duration.
                val delta = Duration.between(oldStartTime, newStartTime)
                mutableTimeEntry = mutableTimeEntry.copy(
                        startTime = newStartTime,
                        duration = mutableTimeEntry.duration!!.minus(delta)
                )
            }
        }

        val result = mutableTimeEntry
        return result
    }
}
