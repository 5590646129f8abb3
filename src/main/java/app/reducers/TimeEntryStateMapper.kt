/*
 * Projects the time entries log state onto the reminder state, building its nested time entry
 * state from the log's entries, workspaces, projects, preferences, user and pending actions.
 */
package app.reducers

import reminder.ReminderState
import app.timeentry3.TimeEntryState
import timelog.TimeEntriesLogState
import loadable.loadedMapOrEmpty
import extensions.valueOrNull

class TimeEntryStateMapper : (TimeEntriesLogState) -> ReminderState {
    override fun invoke(state: TimeEntriesLogState): ReminderState {
        return ReminderState(
            state.entitiesPendingDeletion,
            setOf(),
            TimeEntryState(
                state.timeEntries.loadedMapOrEmpty(),
                state.workspaces,
                state.projects,
                state.organizations,
                state.preferences.valueOrNull(),
                state.timeEntryAction,
                state.pomodoroInfo,
                state.toastMessageToShow,
                state.user.getValue()
            )
        )
    }
}
