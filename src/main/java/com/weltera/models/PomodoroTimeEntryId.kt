/*
 * Tracks the pomodoro's time entry: none yet, being created, or created with its local id.
 */
package com.weltera.models

import app.timeentry2.TimeEntry

sealed class PomodoroTimeEntryId {
    object None : PomodoroTimeEntryId()
    object Creating : PomodoroTimeEntryId()
    data class Created(val id: TimeEntry.LocalId) : PomodoroTimeEntryId()
}
