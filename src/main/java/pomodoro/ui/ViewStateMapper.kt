/*
 * Maps pomodoro state and edit actions to plain values.
 */
package pomodoro.ui

import app.timeentry.TimeEntryEditAction
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource
import com.weltera.timer.pomodoro.domain.PomodoroState

/**
 * Pairs the user-changed flag with the current, possibly null, description.
 */
val pomodoroSteadyTimerMapper: (PomodoroState) -> Pair<Boolean, String?> =
    {
        Pair(
            it.descriptionChangedByUser,
            it.editableTimeEntry.description
        )
    }
/**
 * Yields null for any action not a TimeEntryActionSource.
 */
val pomodoroTimeEntryEditActionMapper: (TimeEntryEditAction) -> TimeEntryAction? =
    { (it as? TimeEntryActionSource)?.currentAction }
