/*
 * Groups four capture-free lambdas: toggling grouping of similar entries, toggling the project
 * form's private flag under permission rules, wrapping text in a goal name-change action, and
 * clearing the calendar's scroll-to-date request.
 */
package app.settings

import app.calendar.action.CalendarState
import app.project.effects.TimeEntryModule
import app.goals.GoalAction
import app.permissions.ProjectPermissions
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace

class WorkspaceReducer(val caseIndex: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?) : Any? {
		return when(caseIndex) {
            0 -> {
                val prefs = p1 as UserPreferences
                prefs.copy(groupSimilarEntries = !prefs.groupSimilarEntries)
            }
            1 -> {
                val state = p1 as TimeEntryModule
                val form = state.projectForm
                // A missing workspace for the form's id throws instead of returning the form
                // unchanged.
                val workspace = state.workspaces[form.workspaceId]
                    ?: throw IllegalStateException("Workspace not found")
                val project = state.projects[form.projectId]
                // Without management rights the project can only stay private
                val isPrivate = if ((project == null || !ProjectPermissions.canManage(project)) &&
                    !workspace.permissions.contains(Workspace.Permission.Projects.Manage)
                ) true else !form.isPrivate
                state.copy(projectForm = state.projectForm.copy(isPrivate = isPrivate))
            }
            2 -> {
                val it = p1 as String
                GoalAction.NameChanged(it)
            }
            else -> {
                val state = p1 as CalendarState
                state.copy(shouldScrollToDate = false)
            }
		}
	}
}
