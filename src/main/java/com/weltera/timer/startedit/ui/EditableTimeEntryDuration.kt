/*
 * Chooses the duration shown for an editable entry: its stored duration, zero for an unpersisted
 * entry with no start, or the time from its start until the time service's now. Any other entry
 * throws IllegalStateException.
 */
package com.weltera.timer.startedit.ui

import app.timeentry2.EditableTimeEntry
import com.weltera.common.feature.timeentry.extensions.wasNotYetPersisted
import java.time.Duration
import time.TimeService

fun EditableTimeEntry.getDurationForDisplaying(timeService: TimeService): Duration {
    // Branch order matters: a stored duration wins over a start time, so a stopped entry never
    // shows time elapsed until now.
    return when {
        duration != null -> duration!!
        wasNotYetPersisted() && startTime == null -> Duration.ZERO // New timer
        startTime != null -> Duration.between(startTime, timeService.now()) // Currently running timer
        else -> error("Editable time entry must either have a duration, a start time or not be started yet (have no ids)")
    }
}
