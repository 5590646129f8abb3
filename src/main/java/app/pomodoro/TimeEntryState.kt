package pomodoro

import app.timeentry2.TimeEntry
import java.time.OffsetDateTime

/**
 * The state of time entries created by pomodoro timers.
 */
sealed class TimeEntryState {
    /** No time entry. */
    data object None : TimeEntryState()

    /** A time entry is being created. */
    data object Creating: TimeEntryState()

    /** A new time entry for a pomodoro was created with this id */
    data class Created(val id: TimeEntry.LocalId): TimeEntryState()

    /** No time entry is being tracked; holds the start time. */
    data class NotTracking(val startTime: OffsetDateTime): TimeEntryState()

    /** The time entry was deleted.  */
    data class Deleted(val id: TimeEntry.LocalId): TimeEntryState()
}
