/*
 * Holds the snapshot the effect handler reads and rewrites: lookup maps keyed by id for entries,
 * workspaces, projects and organizations, plus user settings, the pending or confirmed override
 * marker, pomodoro info and the toast text.
 */
package app.timeentry3

import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import loadable.Loadable

data class TimeEntryState(
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val projects: Map<Project.ProjectId, Project>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val userPreferences: UserPreferences,
    val confirmableTimeEntryOverrideAction: ConfirmationState?,
    val pomodoroInfo: Loadable<PomodoroInfo>,
    val toastMessageToShow: String?,
    val user: User?,
)
