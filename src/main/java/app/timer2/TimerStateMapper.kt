/*
 * Converts between TimerState and the flat TimeEntryState snapshot in both directions. toSnapshot
 * unwraps the Loadable fields through loadedMapOrEmpty, preferencesOrDefault and the user's value.
 * updateTimerState writes a snapshot back. Projects, workspaces, organizations, pomodoro info, the
 * override action and the toast are copied straight across both ways. Time entries and preferences
 * go back through replaceLoaded instead.
 */
package app.timer2

import app.timeentry3.TimeEntryState
import loadable.Loadable
import loadable.loadedMapOrEmpty
import loadable.replaceLoaded
import preferences.preferencesOrDefault

/**
 * Every TimerState field not named in the copy keeps its current value.
 */
fun updateTimerState(timerState: TimerState, timeEntryState: TimeEntryState): TimerState {

    // Suppose timerState.user is not Loaded. Then any snapshot user is dropped and the old state
    // stays. If it is Loaded but the snapshot user is null, the old loaded user stays.
    return timerState.copy(
        projects = timeEntryState.projects,
        workspaces = timeEntryState.workspaces,
        organizations = timeEntryState.organizations,
        timeEntries = timerState.timeEntries.replaceLoaded(timeEntryState.timeEntries),

        // A loaded user is only replaced when the snapshot carries one
        user = if (timerState.user is Loadable.Loaded && timeEntryState.user != null)
            Loadable.Loaded(timeEntryState.user)
        else
            timerState.user,

        preferences = timerState.preferences.replaceLoaded(timeEntryState.userPreferences),
        pomodoroInfo = timeEntryState.pomodoroInfo,
        confirmableTimeEntryOverrideAction = timeEntryState.confirmableTimeEntryOverrideAction,
        toastMessageToShow = timeEntryState.toastMessageToShow
    )
}

/**
 * Reads only the fields updateTimerState writes back. The user goes in as the Loadable's value
 * rather than the Loadable itself.
 */
fun toSnapshot(timerState: TimerState): TimeEntryState =
    TimeEntryState(
        timeEntries = timerState.timeEntries.loadedMapOrEmpty(),
        workspaces = timerState.workspaces,
        projects = timerState.projects,
        organizations = timerState.organizations,
        userPreferences = timerState.preferences.preferencesOrDefault(),
        confirmableTimeEntryOverrideAction = timerState.confirmableTimeEntryOverrideAction,
        pomodoroInfo = timerState.pomodoroInfo,
        toastMessageToShow = timerState.toastMessageToShow,
        user = timerState.user.value,
    )
