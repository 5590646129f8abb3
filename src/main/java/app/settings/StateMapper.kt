/*
 * Maps state for three capture-free cases: toggling calendar integration in preferences, deciding
 * whether the project form's selected workspace allows a paid feature, and closing the menu
 * dialog.
 */
package app.settings

import app.project.effects.TimeEntryModule
import app.tokenreset.LocalState
import app.timeentry2.UserPreferences
import app.timeentry2.WorkspaceFeature

class StateMapper(val caseIndex: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?) : Any? {
		return when(caseIndex) {
            0 -> {
                val prefs = p1 as UserPreferences
                prefs.copy(calendarIntegrationEnabled = !prefs.calendarIntegrationEnabled)
            }
            1 -> {
                val state = p1 as TimeEntryModule
                // The result stays false when the id has no workspace entry, when the user is not
                // its admin, or when none of its features is Pro or Business. For example, an
                // admin workspace with only Business gives true.
                val workspace = state.workspaces[state.projectForm.selectedWorkspaceId]
                var result = false
                if (workspace != null) {
                    val paidPlans = Og.o_2.p(arrayOf(WorkspaceFeature.Pro, WorkspaceFeature.Business))
                    if (workspace.isAdmin) {
                        result = workspace.features.any { paidPlans.contains(it) }
                    }
                }
                result
            }
            else -> {
                val state = p1 as LocalState
                state.copy(menu = state.menu.copy(dialog = null))
            }
		}
	}
}
