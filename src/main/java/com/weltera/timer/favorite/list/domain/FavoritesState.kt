package com.weltera.timer.favorite.list.domain

import loadable.Loadable
import loadable.Loadable.Uninitialized
import com.weltera.common.feature.domain.AppStatusAwareState
import app.effects2.AppStatusState
import com.weltera.common.feature.navigation.BackStackAwareState
import com.weltera.common.feature.timeentry.ConfirmableTimeEntryAction
import app.timeentry2.Favorite
import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.Workspace
import com.weltera.models.navigation.Route
import app.timer2.TimerState

/**
 * Slice of TimerState used by the favorites list. Built by fromTimerState and written back by
 * toTimerState, so every field added here must be mapped in both directions or its changes are
 * lost.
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
    val confirmableTimeEntryAction: ConfirmableTimeEntryAction? = null,
    val pomodoroInfo: Loadable<PomodoroInfo> = Uninitialized,
    val toastMessageToShow: String?,
    override val appStatusState: AppStatusState,
    override val backStack: List<Route>,
    val localState: LocalState,
) : BackStackAwareState<FavoritesState>, AppStatusAwareState {
    /**
     * Lets shared navigation logic replace the back stack without knowing the rest of this state.
     */
    override fun changeBackStack(route: List<Route>): FavoritesState = copy(backStack = route)

    /**
     * Feature-private flags, stored in TimerState.localState under favorites-prefixed names.
     */
    data class LocalState(
        internal val editMode: Boolean = false,
        internal val favoritesPendingDeletion: Set<Favorite.LocalId> = emptySet(),
    )

    companion object {
        // entriesPendingDeletion is not copied from TimerState, so it always starts empty here and
        // is never written back by toTimerState.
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
                confirmableTimeEntryAction = timerState.confirmableTimeEntryAction,
                pomodoroInfo = timerState.pomodoroInfo,
                toastMessageToShow = timerState.toastMessageToShow,
                appStatusState = timerState.appStatusState,
                backStack = timerState.backStack,
                localState =
                    LocalState(
                        timerState.localState.favoritesEditMode,
                        timerState.localState.favoritesPendingDeletion,
                    ),
            )

        // Writes back only the fields this feature may change: time entries, favorites, back
        // stack, app status, toast, confirmable action, pomodoro info and the two local flags.
        // User, workspaces, organizations, projects, tasks and tags are treated as read-only and
        // stay as in timerState.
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
                confirmableTimeEntryAction = favoritesState.confirmableTimeEntryAction,
                pomodoroInfo = favoritesState.pomodoroInfo,
                localState =
                    timerState.localState.copy(
                        favoritesEditMode = favoritesState.localState.editMode,
                        favoritesPendingDeletion = favoritesState.localState.favoritesPendingDeletion,
                    ),
            )
    }
}
