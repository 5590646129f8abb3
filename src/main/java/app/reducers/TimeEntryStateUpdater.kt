/*
 * Writes a reminder state back into the time entries log state, the reverse of
 * TimeEntryStateMapper.
 */
package app.reducers

import reminder.ReminderState
import loadable.Loadable
import loadable.replaceLoaded
import timelog.TimeEntriesLogState

class TimeEntryStateUpdater : (TimeEntriesLogState, ReminderState) -> TimeEntriesLogState {
    override fun invoke(timeEntriesLogState: TimeEntriesLogState, reducerState: ReminderState): TimeEntriesLogState {
        return timeEntriesLogState.copy(
            timeEntries = timeEntriesLogState.timeEntries.replaceLoaded(
                reducerState.timeEntryState.timeEntries),
            workspaces = reducerState.timeEntryState.workspaces,
            organizations = reducerState.timeEntryState.organizations,
            toastMessageToShow = reducerState.timeEntryState.toastMessageToShow,
            timeEntryAction = reducerState.timeEntryState.timeEntryAction,
            timeEntriesDeleted = reducerState.timeEntriesDeleted,
            entitiesPendingDeletion = reducerState.entitiesPendingDeletion,
            preferences = timeEntriesLogState.preferences.replaceLoaded(
                reducerState.timeEntryState.userPreferences),
            user = when (val existingUserState = timeEntriesLogState.user) {
                is Loadable.Loaded ->
                    reducerState.timeEntryState.user?.let { Loadable.Loaded(it) } ?: existingUserState
                else ->
                    existingUserState
            },
            pomodoroInfo = reducerState.timeEntryState.pomodoroInfo
        )
    }
}
