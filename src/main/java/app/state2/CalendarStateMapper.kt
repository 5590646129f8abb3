/*
 * Converts a running time entry state into a time entry state by copying its nine fields across
 * one for one, with no changes.
 */
package app.state2

import qrscan.RunningTimeEntryState
import app.timeentry3.TimeEntryState

object CalendarStateMapper {
    operator fun invoke(runningState: RunningTimeEntryState): TimeEntryState {
        val confirmableOverride = runningState.confirmableTimeEntryOverrideAction
        // The arguments are positional, so their order must match the TimeEntryState constructor's
        // parameter order.
        return TimeEntryState(
            runningState.timeEntries,
            runningState.workspaces,
            runningState.projects,
            runningState.organizations,
            runningState.preferences,
            confirmableOverride,
            runningState.pomodoroInfo,
            runningState.toastMessageToShow,
            runningState.user,
        )
    }
}
