/*
 * Treats Creating as true and None as false; Created is true when the looked-up entry has a null
 * duration, and also when the lookup returns no entry.
 */
@file:JvmName("PomodoroTimeEntryIdKt")

package com.weltera.models

import app.timeentry2.TimeEntry

suspend fun PomodoroTimeEntryId.timeEntryIsCreatingOrRunning(
    getTimeEntry: suspend (TimeEntry.LocalId) -> TimeEntry?
): Boolean =
    when (this) {
        is PomodoroTimeEntryId.None -> false
        is PomodoroTimeEntryId.Creating -> true
        is PomodoroTimeEntryId.Created -> getTimeEntry(this.id)?.duration == null
    }
