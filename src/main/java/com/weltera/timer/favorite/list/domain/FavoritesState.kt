/*
 * Mirrors the parts of TimerState that the favorites list reads and edits, so the feature can work
 * on a smaller state and then merge the result back. fromTimerState builds the state from a
 * TimerState and copies the edit-mode and pending-deletion flags out of its builder into
 * LocalState. toTimerState writes the changed fields and those flags back into a copy of a given
 * TimerState. Passing toTimerState the same TimerState the state was built from keeps every field
 * this class does not carry.
 */
package com.weltera.timer.favorite.list.domain

import loadable.Loadable
import loadable.Loadable.Uninitialized
import com.weltera.common.feature.domain.AppStatusAwareState
import app.effects2.AppStatusState
import app.destination.Destination
import app.timeentry3.ConfirmationState
import navigation.deeplink.BackStackState
import app.timeentry2.Favorite
import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.Workspace
import app.timer2.TimerState

/**
 * Organizations, projects, tasks, tags, the toast message, app status, back stack and local state
 * have no defaults, so every construction must supply them, as fromTimerState does.
 */
data class FavoritesState(
    val user: Loadable<User> = Uninitialized,
    val favorites: Loadable<Map<Favorite.LocalId, Favorite>> = Uninitialized,
    val entriesPendingDeletion: Set<TimeEntry.LocalId> = emptySet(),
    val timeEntries: Loadable<Map<TimeEntry.LocalId, TimeEntry>> = Uninitialized,
    val workspaces: Map<Workspace.LocalId, Workspace> = emptyMap(),
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val projects: Map<Project.ProjectId, Project>,
    val tasks: Map<Task.LocalId, Task>,
    val tags: Map<Tag.LocalId, Tag>,
    val confirmableTimeEntryAction: ConfirmationState? = null,
    val pomodoroInfo: Loadable<PomodoroInfo> = Uninitialized,
    val toastMessageToShow: String?,
    override val appStatusState: AppStatusState,
    override val backStack: List<Destination>,
    val localState: LocalState,
) : BackStackState, AppStatusAwareState {
    /**
     * Implements BackStackState by copying; every other field keeps its current value.
     */
    override fun withBackStack(backStack: List<Destination>): FavoritesState = copy(backStack = backStack)

    /**
     * Feature-private flags, stored in TimerState.builder.
     */
    data class LocalState(
        internal val editMode: Boolean = false,
        internal val favoritesPendingDeletion: Set<Favorite.LocalId> = emptySet(),
    )

    companion object {
        // entriesPendingDeletion is not read from TimerState, so it always starts empty here.
        fun fromTimerState(timerState: TimerState) =
            FavoritesState(
                user = timerState.user,
                favorites = timerState.favorites,
                timeEntries = timerState.timeEntries,
                workspaces = timerState.workspaces,
                organizations = timerState.organizations,
                projects = timerState.projects,
                tasks = timerState.tasks,
                tags = timerState.tags,
                confirmableTimeEntryAction = timerState.confirmableTimeEntryOverrideAction,
                pomodoroInfo = timerState.pomodoroInfo,
                toastMessageToShow = timerState.toastMessageToShow,
                appStatusState = timerState.appStatusState,
                backStack = timerState.backStack,
                localState =
                    LocalState(
                        timerState.builder.editMode,
                        timerState.builder.favoritesPendingDeletion,
                    ),
            )

        // Only time entries, favorites, back stack, app status, toast, confirmation, pomodoro info
        // and the two builder flags are written back. Changes to user, workspaces, organizations,
        // projects, tasks, tags or entriesPendingDeletion in favoritesState are dropped, and
        // timerState keeps its own values. The builder is copied from timerState, so its other
        // fields survive.
        fun toTimerState(
            timerState: TimerState,
            favoritesState: FavoritesState,
        ): TimerState =
            timerState.copy(
                timeEntries = favoritesState.timeEntries,
                favorites = favoritesState.favorites,
                backStack = favoritesState.backStack,
                appStatusState = favoritesState.appStatusState,
                toastMessageToShow = favoritesState.toastMessageToShow,
                confirmableTimeEntryOverrideAction = favoritesState.confirmableTimeEntryAction,
                pomodoroInfo = favoritesState.pomodoroInfo,
                builder =
                    timerState.builder.copy(
                        editMode = favoritesState.localState.editMode,
                        favoritesPendingDeletion = favoritesState.localState.favoritesPendingDeletion,
                    ),
            )
    }
}
