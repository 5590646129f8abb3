/*
 * Holds the data the favorites screen works from: the user, favorites, time entries and pomodoro
 * info as Loadable values, id-keyed maps of workspaces, organizations, projects, tasks and tags,
 * and the pending confirmation, toast text, app status, back stack and screen-local flags. The
 * Factory builds one from a TimerState by copying the matching fields across. It resolves the
 * preferences through preferencesOrDefault and moves the builder's edit-mode and sync-error values
 * into LocalState. As a BackStackState it can be rebuilt with a new back stack, which cloneState
 * does with a copied list.
 */
package app.favorites2

import app.destination.Destination
import app.effects2.AppStatusState
import preferences.preferencesOrDefault
import app.timeentry2.Favorite
import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryLocalId
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry3.ConfirmationState
import app.timer2.TimerState
import loadable.Loadable
import navigation.deeplink.BackStackState

data class FavoritesState(
    val user: Loadable<User>,
    val preferences: UserPreferences,
    val favorites: Loadable<Map<Favorite.LocalId, Favorite>>,
    val timeEntries: Loadable<Map<TimeEntryLocalId, TimeEntry>>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val projects: Map<Project.ProjectId, Project>,
    val tasks: Map<Task.LocalId, Task>,
    val tags: Map<Tag.LocalId, Tag>,
    val confirmableTimeEntryOverrideAction: ConfirmationState?,
    val pomodoroInfo: Loadable<PomodoroInfo>,
    val toastMessageToShow: String?,
    val appStatusState: AppStatusState,
    override val backStack: List<Destination>,
    val localState: LocalState
) : BackStackState {

    /**
     * The data-class copy replaces only backStack; every other property of the result refers to
     * the same objects as this instance.
     */
    override fun withBackStack(backStack: List<Destination>): FavoritesState =
        copy(backStack = backStack)

    /**
     * toList builds a new list holding the same Destination elements, so the clone's back stack
     * can be swapped without touching this one, but the destinations and all other fields stay
     * shared.
     */
    fun cloneState(): FavoritesState {
        val clonedBackStack = backStack.toList()
        return withBackStack(clonedBackStack)
    }

    /**
     * Flags that belong to the favorites screen itself, as opposed to the shared data copied from
     * the timer state.
     */
    data class LocalState(
        val editMode: Boolean,
        val syncErrorDialogMessage: FavoriteSyncErrorMessage?
    ) {
        /**
         * A fresh screen starts outside edit mode with no sync error dialog.
         */
        constructor() : this(
            editMode = false,
            syncErrorDialogMessage = null
        )
    }

    companion object Factory {

        fun fromTimerState(
            timerState: TimerState
        ): FavoritesState {
            val preferences = timerState.preferences.preferencesOrDefault()
            // Edit mode and the sync error message are read from timerState.builder, not from
            // top-level timer fields.
            val localState = LocalState(
                editMode = timerState.builder.editMode,
                syncErrorDialogMessage = timerState.builder.syncErrorDialogMessage
            )

            return FavoritesState(
                user = timerState.user,
                preferences = preferences,
                favorites = timerState.favorites,
                timeEntries = timerState.timeEntries,
                workspaces = timerState.workspaces,
                organizations = timerState.organizations,
                projects = timerState.projects,
                tasks = timerState.tasks,
                tags = timerState.tags,
                confirmableTimeEntryOverrideAction = timerState.confirmableTimeEntryOverrideAction,
                pomodoroInfo = timerState.pomodoroInfo,
                toastMessageToShow = timerState.toastMessageToShow,
                appStatusState = timerState.appStatusState,
                backStack = timerState.backStack,
                localState = localState
            )
        }
    }
}
