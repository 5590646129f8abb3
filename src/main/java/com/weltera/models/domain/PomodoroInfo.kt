/*
 * Links a pomodoro focus time entry to an optional editable time entry and break start time.
 */
package com.weltera.models.domain

import com.weltera.models.PomodoroTimeEntryId
import java.time.OffsetDateTime

data class PomodoroInfo(
    val focusTimeEntryId: PomodoroTimeEntryId,
    val editableTimeEntry: EditableTimeEntry?,
    val breakStartTime: OffsetDateTime?
) {
    /**
     * Wraps a raw Long id; for rawId 7, toString gives PomodoroInfo(7).
     */
    data class LocalId(override val rawId: Long) : AnyLocalId {
        override fun toString(): String = "PomodoroInfo($rawId)"
    }
    companion object {
        /**
         * Uses PomodoroTimeEntryId.None with no editable entry and no break start.
         */
        fun empty() = PomodoroInfo(PomodoroTimeEntryId.None, null, null)
    }
}
