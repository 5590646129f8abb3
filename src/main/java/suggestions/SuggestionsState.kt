package suggestions

import app.suggestions.SuggestionItem
import app.timeentry2.Client
import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry3.ConfirmationState
import app.timer2.TimerState
import loadable.Loadable
import loadable.loadedMapOrEmpty
import loadable.replaceLoaded
import com.weltera.common.feature.timeentry.TimeEntryState

/**
 * A view of the timer state restricted to what the suggestions screen needs; nullable fields
 * mean nothing to show or confirm.
 */
data class SuggestionsState(
    val suggestions: Loadable<List<SuggestionItem>>,
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    val projects: Map<Project.ProjectId, Project>,
    val tasks: Map<Task.LocalId, Task>,
    val clients: Map<Client.ClientLocalId, Client>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val preferences: Loadable<UserPreferences>,
    val toastMessageToShow: String?,
    val confirmableTimeEntryOverrideAction: ConfirmationState?,
    val pomodoroInfo: Loadable<PomodoroInfo>,
    val user: Loadable<User>
) {
    /**
     * The time entry slice the shared time entry reducer works on.
     */
    fun toTimeEntryState() = TimeEntryState(
        timeEntries,
        workspaces,
        organizations,
        confirmableTimeEntryOverrideAction,
        pomodoroInfo
    )

    companion object {
        /**
         * Time entries are unwrapped with loadedMapOrEmpty, so an entry set that is not loaded
         * becomes an empty map; the other Loadable fields keep their loading state.
         */
        fun fromTimerState(timerState: TimerState) = SuggestionsState(
            timeEntries = timerState.timeEntries.loadedMapOrEmpty(),
            pomodoroInfo = timerState.pomodoroInfo,
            user = timerState.user,
            suggestions = timerState.suggestions,
            projects = timerState.projects,
            tasks = timerState.tasks,
            clients = timerState.clients,
            workspaces = timerState.workspaces,
            organizations = timerState.organizations,
            preferences = timerState.preferences,
            toastMessageToShow = timerState.toastMessageToShow,
            confirmableTimeEntryOverrideAction = timerState.confirmableTimeEntryOverrideAction
        )

        /**
         * Writes back what the suggestions may change; time entries stay unloaded while the timer
         * state's are still loading.
         */
        fun toTimerState(timerState: TimerState, state: SuggestionsState): TimerState =
            timerState.copy(
                timeEntries = timerState.timeEntries.replaceLoaded(state.timeEntries),
                toastMessageToShow = state.toastMessageToShow,
                confirmableTimeEntryOverrideAction = state.confirmableTimeEntryOverrideAction,
                pomodoroInfo = state.pomodoroInfo
            )
    }
}

/**
 * Writes the time entry reducer's result back into the suggestions state.
 */
fun TimeEntryState.toSuggestionsState(globalState: SuggestionsState) =
    globalState.copy(
        timeEntries = timeEntries,
        confirmableTimeEntryOverrideAction = confirmableTimeEntryAction,
        pomodoroInfo = pomodoroInfo
    )
