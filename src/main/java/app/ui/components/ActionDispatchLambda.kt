package app.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.action.AppAction
import app.action.AppState
import app.reports2.ReportEvent
import app.reports2.ReportsState

/**
 * 0: sets the captured title icon description as content description,
 * 1: copies the app state with the permission counts of the captured action,
 * else: toggles the captured project in the reports' selected projects.
 */
class ActionDispatchLambda(private val kind: Int, private val captured: Any?) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            // Every branch casts blindly, so a wrong argument or captured type fails with
            // ClassCastException.
            0 -> {
                (p as SemanticsPropertyReceiver).contentDescription = captured as String
                Unit
            }
            // Only the permission counts from the action replace permissionsState; the rest of the
            // state is copied unchanged.
            1 -> (p as AppState).copy(permissionsState = (captured as AppAction.SetPermissionRequestsCount).permissionCounts)
            else -> {
                val s = p as ReportsState
                val e = (captured as ReportEvent.OnProjectSelected)
                // Selecting a project already in the set removes it, otherwise it is added, so
                // repeated events alternate.
                val selected = s.localState.selectedProjects
                val project = e.project
                if (selected.contains(project)) {
                    // A new state is returned each time; the incoming state is never mutated.
                    s.copy(localState = s.localState.copy(selectedProjects = selected - project))
                } else {
                    s.copy(localState = s.localState.copy(selectedProjects = selected + project))
                }
            }
        }
    }
}
