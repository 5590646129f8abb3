/*
 * Returns true only for a pomodoro entry whose start time plus the session duration lies before
 * now. A null start time makes the safe-call chain yield null, so the == true check gives false.
 */
package app.startedit

import app.timeentry2.EditableTimeEntry
import time.TimeService
import java.time.Duration

internal class RecentlyStartedTimeEntryCheck(
    private val editableTimeEntry: EditableTimeEntry,
    private val sessionDuration: Duration,
    private val timeService: TimeService,
) : () -> Boolean {
    /**
     * Example: a 10:00 start with a 25-minute session gives 10:25, which is true at 10:30 and
     * false at 10:20.
     */
    override fun invoke(): Boolean {
        return editableTimeEntry.isPomodoro &&
            editableTimeEntry.startTime
                ?.plus(sessionDuration)
                ?.isBefore(timeService.nowDateTime()) == true
    }
}
