/*
 * Copies the time-entry feature's entries, pending override action, pomodoro info and toast
 * message into the running-entry state, replacing them outright; all other global fields keep
 * their values.
 */
package app.reducers

import app.timeentry3.TimeEntryState
import qrscan.RunningTimeEntryState

class GlobalStateReducer : (RunningTimeEntryState, TimeEntryState) -> RunningTimeEntryState {
    override fun invoke(globalState: RunningTimeEntryState, localState: TimeEntryState) =
        globalState.copy(
            timeEntries = localState.timeEntries,
            confirmableTimeEntryOverrideAction = localState.confirmableTimeEntryOverrideAction,
            pomodoroInfo = localState.pomodoroInfo,
            toastMessageToShow = localState.toastMessageToShow
        )
}
