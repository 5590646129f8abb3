/*
 * Holds an immutable snapshot of the TimerState parts used by the QR-scan running-entry screen,
 * and RunningTimeEntryMapper reads it. The Factory is the only construction path shown. It copies
 * most fields directly from TimerState and takes the QR and camera-request flags from its builder.
 * It derives the pomodoro phase and returns null unless the user has loaded, so no snapshot exists
 * without a user.
 */
package qrscan

import app.destination.Destination
import app.destination.ReferenceState
import app.timeentry2.Client
import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry3.ConfirmationState
import app.timer2.TimerState
import com.weltera.timer.pomodoro.domain.PomodoroPhase
import com.weltera.timer.pomodoro.domain.PomodoroState
import loadable.Loadable
import loadable.loadedMapOrEmpty
import preferences.preferencesOrDefault

/**
 * Every field is a read-only val, so a changed TimerState needs a new snapshot from
 * fromTimerState.
 */
data class RunningTimeEntryState(
    val user: User,
    val preferences: UserPreferences,
    val backStack: List<Destination>,
    val tags: Map<Tag.LocalId, Tag>,
    val tasks: Map<Task.LocalId, Task>,
    val clients: Map<Client.ClientLocalId, Client>,
    val projects: Map<Project.ProjectId, Project>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val timeEntries: Map<TimeEntry.TimeEntryLocalId, TimeEntry>,
    val confirmableTimeEntryOverrideAction: ConfirmationState?,
    val pomodoroInfo: Loadable<PomodoroInfo>,
    val pomodoroStep: PomodoroPhase?,
    val qrCodeProcessingError: ReferenceState?,
    val qrCodeInProcess: String?,
    val cameraPermissionWasGranted: Boolean,
    val cameraPermissionRequestCount: Int,
    val shouldRequestCameraPermission: Boolean,
    val shouldOpenAppSettings: Boolean,
    val toastMessageToShow: String?,
) {

    companion object Factory {
        /**
         * Loading, failed or other non-Loaded user states all make this return null instead of a
         * partial snapshot. For the remaining fields, the time entries are unwrapped through
         * loadedMapOrEmpty into a plain map, and preferences go through preferencesOrDefault, so
         * the mapper never handles a Loadable for either. The pomodoro phase is computed from the
         * whole TimerState by PomodoroState rather than copied from one field.
         */
        fun fromTimerState(timerState: TimerState): RunningTimeEntryState? {
            val user = (timerState.user as? Loadable.Loaded)?.value ?: return null
            return RunningTimeEntryState(
                user = user,
                preferences = timerState.preferences.preferencesOrDefault(),
                backStack = timerState.backStack,
                tags = timerState.tags,
                tasks = timerState.tasks,
                clients = timerState.clients,
                projects = timerState.projects,
                workspaces = timerState.workspaces,
                organizations = timerState.organizations,
                timeEntries = timerState.timeEntries.loadedMapOrEmpty(),
                confirmableTimeEntryOverrideAction = timerState.confirmableTimeEntryOverrideAction,
                pomodoroInfo = timerState.pomodoroInfo,
                pomodoroStep = PomodoroState.fromTimerState(timerState).phase,
                qrCodeProcessingError = timerState.builder.qrCodeProcessingError,
                qrCodeInProcess = timerState.builder.qrCodeInProcess,
                cameraPermissionWasGranted = timerState.cameraPermissionWasGranted,
                cameraPermissionRequestCount = timerState.cameraPermissionRequestCount,
                shouldRequestCameraPermission = timerState.builder.shouldRequestCameraPermission,
                shouldOpenAppSettings = timerState.builder.shouldOpenAppSettings,
                toastMessageToShow = timerState.toastMessageToShow
            )
        }
    }
}
