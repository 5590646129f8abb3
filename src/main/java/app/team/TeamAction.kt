/*
 * Actions for loading a workspace's team: LoadTeam asks for a load, and the effect answers with
 * TeamLoaded or TeamLoadingFailed.
 */
package app.team

import app.timeentry2.WorkspaceId

sealed class TeamAction {
    data class LoadTeam(val workspaceId: WorkspaceId, val forceRefresh: Boolean) : TeamAction()
    data class TeamLoaded(val workspaceId: WorkspaceId) : TeamAction()
    data class TeamLoadingFailed(val workspaceId: WorkspaceId, val exception: Exception) : TeamAction()

    companion object TeamActionFactory {
        /**
         * Returns null for anything that is not a HasTeamAction.
         */
        fun from(action: Any?) = (action as? HasTeamAction)?.action
    }
}
