/*
 * Views the timer state as the project dialog's slice and writes it back. fromTimerState reads the
 * draft from the top-most project destination and copies the user and entity maps. toTimerState
 * returns only the back stack, so the reducer must keep the draft inside that back stack.
 */
package com.weltera.timer.project.domain

import app.destination.Destination
import app.timeentry2.Client
import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.ProjectItem
import com.weltera.models.domain.EditableProject
import app.timeentry2.User
import app.timeentry2.Workspace
import app.timer2.TimerState
import loadable.Loadable
import navigation.deeplink.BackStackState

/**
 * The project dialog's slice of the timer state: the project item the dialog was opened with (the
 * parameter of the last project destination on the back stack) and the entities it picks from.
 */
data class ProjectState(
    val projectItem: ProjectItem,
    val user: Loadable<User>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val projects: Map<Project.ProjectId, Project>,
    val clients: Map<Client.ClientLocalId, Client>,
    override val backStack: List<Destination>,
) : BackStackState {

    /**
     * Replaces the back stack only; every other field is kept.
     */
    override fun withBackStack(backStack: List<Destination>) = copy(backStack = backStack)

    /** The draft the dialog edits. */
    val project: EditableProject
        get() = projectItem as EditableProject

    /**
     * The two conversions form a pair: the store reads the slice with fromTimerState and merges
     * the reduced slice with toTimerState.
     */
    companion object {
        /**
         * Null while no project destination is on the back stack: the dialog is not open.
         */
        fun fromTimerState(timerState: TimerState): ProjectState? = with(timerState) {
            // With two project destinations stacked, as in [Project(a), Tags, Project(b)], the
            // later one, b, is used.
            val destination = backStack.filterIsInstance<Destination.Project>().lastOrNull() ?: return null
            // The user and entity maps are copied only for reading; changes made to them here are
            // never written back.
            ProjectState(
                projectItem = destination.parameter,
                user = user,
                workspaces = workspaces,
                organizations = organizations,
                projects = projects,
                clients = clients,
                backStack = backStack,
            )
        }

        /**
         * Writes back only the back stack (closing the dialog, or the draft held by the project
         * destination); created projects and clients reach the timer state through the
         * repositories, not through this slice.
         */
        fun toTimerState(timerState: TimerState, projectState: ProjectState): TimerState =
            timerState.copy(backStack = projectState.backStack)
    }
}
