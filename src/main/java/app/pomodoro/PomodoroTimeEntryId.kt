package pomodoro

import app.timeentry2.TimeEntry

/**
 * Checks if the user is currently creating or running a time entry that was started by the pomodoro timer.
 */
suspend fun timeEntryIsCreatingOrRunning(timeEntryState: TimeEntryState, getTimeEntry: suspend (TimeEntry.LocalId) -> TimeEntry?): Boolean =
    when(timeEntryState) {
        // None and Deleted mean no pomodoro entry exists, so nothing is running.
        TimeEntryState.None,
        is TimeEntryState.Deleted -> false
        // Creating and NotTracking count as running even though no stored entry can be checked
        // yet.
        TimeEntryState.Creating,
        is TimeEntryState.NotTracking -> true
        is TimeEntryState.Created -> getTimeEntry(timeEntryState.id)?.duration == null
    }
