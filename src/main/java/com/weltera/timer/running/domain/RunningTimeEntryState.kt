/*
 * Views the timer state as the running entry bar's slice. fromTimerState needs a loaded user and
 * flattens loading values: time entries to a map and preferences to defaults, with flags for
 * loading, syncing and offline. toTimerState merges back only the back stack, the confirmable
 * action, the pomodoro info and the QR fields. toRunningTimeEntryState folds a TimeEntryState
 * result into the slice, and that result is merged the same way.
 */
package com.weltera.timer.running.domain

import app.destination.Destination
import app.timeentry2.Client
import app.timeentry2.SyncResult
import com.weltera.common.feature.timeentry.extensions.runningTimeEntryOrNull
import java.time.Duration
import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.destination.ReferenceState
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry3.ConfirmationState
import app.timer2.TimerState
import com.weltera.common.feature.timeentry.TimeEntryState
import loadable.Loadable
import loadable.loadedMapOrEmpty
import preferences.preferencesOrDefault

/**
 * The running time entry bar's slice of the timer state: what the bar shows of the running entry
 * (its project, client, task and the user's duration preferences), and what starting a timer or
 * opening the editor needs (the user's default workspace and the back stack).
 */
data class RunningTimeEntryState(
    val user: User,
    val preferences: UserPreferences,
    val backStack: List<Destination>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val projects: Map<Project.ProjectId, Project>,
    val clients: Map<Client.ClientLocalId, Client>,
    val tasks: Map<Task.LocalId, Task>,
    val tags: Map<Tag.LocalId, Tag>,
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    val confirmableTimeEntryAction: ConfirmationState?,
    val pomodoroInfo: Loadable<PomodoroInfo>,
    val isLoading: Boolean = false,
    val isSyncing: Boolean = false,
    val isOffline: Boolean = false,
    /** The QR scanner's code being processed (further reads are ignored meanwhile) and why the last one could not start an entry. */
    val qrCodeInProcess: String? = null,
    val qrCodeProcessingError: ReferenceState? = null
) {
    /** The running entry, or null when none runs. */
    val timeEntry: TimeEntry? get() = timeEntries.runningTimeEntryOrNull()

    /** The entry's stored duration: null while it runs. */
    val duration: Duration? get() = timeEntry?.duration

    /**
     * Deleted entries are left out, the running one counts. With three loaded entries, one of them
     * deleted, this gives 2; while entries load it gives 0, because the map is empty then.
     */
    val entryCount: Int get() = timeEntries.values.count { !it.isDeleted }

    /**
     * The pair the store uses to read the slice out of TimerState and merge it back.
     */
    companion object {
        /**
         * Null until the user has loaded: the bar can neither start a timer nor open the editor
         * without the user's default workspace. Time entries still loading read as none, and
         * preferences not loaded yet as the defaults.
         */
        fun fromTimerState(timerState: TimerState): RunningTimeEntryState? = with(timerState) {
            // Only a Loaded user passes; a user still loading or in any other Loadable state gives
            // null.
            val user = (user as? Loadable.Loaded)?.value ?: return null
            // While time entries load, timeEntries is empty and isLoading is true, so timeEntry is
            // null and entryCount is 0; isLoading tells this apart from having no entries.
            // isOffline is the negation of the connection flag, and the QR fields come from the
            // builder.
            RunningTimeEntryState(
                user = user,
                preferences = preferences.preferencesOrDefault(),
                backStack = backStack,
                workspaces = workspaces,
                organizations = organizations,
                projects = projects,
                clients = clients,
                tasks = tasks,
                tags = tags,
                timeEntries = timeEntries.loadedMapOrEmpty(),
                confirmableTimeEntryAction = confirmableTimeEntryOverrideAction,
                pomodoroInfo = pomodoroInfo,
                isLoading = timeEntries !is Loadable.Loaded,
                isSyncing = appStatusState.syncProgress is SyncResult.Syncing,
                isOffline = !appStatusState.isConnectedToNetwork,
                qrCodeInProcess = builder.qrCodeInProcess,
                qrCodeProcessingError = builder.qrCodeProcessingError
            )
        }

        /**
         * Writes back only what the bar may change: the back stack (opening the editor), the
         * confirmable time entry action and the pomodoro info. Entities, preferences and time
         * entries are kept from the given TimerState.
         */
        fun toTimerState(timerState: TimerState, runningTimeEntryState: RunningTimeEntryState): TimerState =
            with(runningTimeEntryState) {
                // The builder is copied from the given timer state with only its two QR fields
                // replaced, so its other fields are kept.
                timerState.copy(
                    backStack = backStack,
                    confirmableTimeEntryOverrideAction = confirmableTimeEntryAction,
                    pomodoroInfo = pomodoroInfo,
                    builder = timerState.builder.copy(
                        qrCodeInProcess = qrCodeInProcess,
                        qrCodeProcessingError = qrCodeProcessingError
                    )
                )
            }
    }
}

/**
 * Writes the time entry reducer's result back into the running entry's state.
 */
fun TimeEntryState.toRunningTimeEntryState(globalState: RunningTimeEntryState) =
    globalState.copy(
        timeEntries = timeEntries,
        confirmableTimeEntryAction = confirmableTimeEntryAction,
        pomodoroInfo = pomodoroInfo
    )
