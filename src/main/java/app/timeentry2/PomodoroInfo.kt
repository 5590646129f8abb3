/*
 * Holds focus and break time-entry states, their optional editable entries and a session length,
 * plus a local id type.
 */
package app.timeentry2

import pomodoro.TimeEntryState

data class PomodoroInfo(
    val focusTimeEntryId: TimeEntryState,
    val breakTimeEntryId: TimeEntryState,
    val focusEditableTimeEntry: EditableTimeEntry?,
    val breakEditableTimeEntry: EditableTimeEntry?,
    val sessionLength: Int,
) {

    data class PomodoroId(override val value: Long) : LocalIdentifier {
        override fun toString(): String = "PomodoroInfo($value)"
    }
}
