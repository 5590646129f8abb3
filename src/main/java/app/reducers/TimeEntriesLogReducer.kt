/*
 * Writes the time-entry feature's results into the time-entries-log state. Entries go through
 * replaceLoaded with the previous log entries, unlike GlobalStateReducer, which replaces them
 * outright; the override action, pomodoro info and toast message are simply overwritten.
 */
package app.reducers

import app.timeentry3.TimeEntryState
import loadable.replaceLoaded
import timelog.TimeEntriesLogState

class TimeEntriesLogReducer : (TimeEntriesLogState, TimeEntryState) -> TimeEntriesLogState {
    override fun invoke(globalState: TimeEntriesLogState, localState: TimeEntryState) =
        globalState.copy(
            timeEntries = replaceLoaded(
                previous = globalState.timeEntries,
                new = localState.timeEntries
            ),
            confirmableTimeEntryOverrideAction = localState.confirmableTimeEntryOverrideAction,
            pomodoroInfo = localState.pomodoroInfo,
            toastMessageToShow = localState.toastMessageToShow
        )
}
