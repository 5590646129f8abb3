/*
 * Picks one of three actions by kind: 0 copies loaded projects into a LoadingState, 1 sends an
 * onboarding action to the view model held in payload and returns Unit, and any other kind marks
 * the payload workspace as selected among a ReportsState's workspaces.
 */
package app.state

import app.reports2.ReportsState
import app.destination.Destination
import app.collections.mapSelectedDestination
import onboarding.OnboardingAction
import onboardingui.OnboardingStoreViewModel
import app.timeentry2.WorkspaceId

class SelectedWorkspaceReducer(val kind: Int, val payload: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (this.kind) {
            0 -> {
                val state = p1 as LoadingState
                val action = payload as DataState
                state.copy(
                    projects = (action as DataState.ProjectsLoaded).projects
                )
            }
            1 -> {
                val action = p1 as OnboardingAction
                val viewModel = payload as OnboardingStoreViewModel
                viewModel.send(action)
                Unit
            }
            else -> {
                val state = p1 as ReportsState
                val selectedWorkspaceId = payload as WorkspaceId
                // The id is wrapped as a WorkspacePlan destination so that mapSelectedDestination
                // can match it against the destinations in state.workspaces.
                val destination = Destination.WorkspacePlan(selectedWorkspaceId)
                val workspaces = mapSelectedDestination(
                    destinations = state.workspaces,
                    selectedDestination = destination
                )
                return state.copy(workspaces = workspaces)
            }
        }
    }
}
