/*
 * Tracks team loading per workspace in loadTeamDataRequest. LoadTeam sets the workspace's entry to
 * Loading and returns a LoadTeamDataEffect. The effect's TeamLoaded or TeamLoadingFailed then
 * replaces that entry with Loaded or Error. Only LoadTeam can produce an effect.
 */
package app.team

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.timeentry2.WorkspaceId
import loadable.Loadable
import loadable.Loadable.Loaded
import loadable.Loadable.Loading

class TeamReducer(private val dependencies: LoadTeamDataEffect.Dependencies) :
    Reducer<TeamState, TeamAction> {
    override fun reduce(state: Store2<TeamState>, action: TeamAction): List<Effect<TeamAction>> =
        when (action) {
            is TeamAction.LoadTeam -> {
                state.loadTeam(action.workspaceId, action.forceRefresh)
            }
            is TeamAction.TeamLoaded -> {
                state.mutate {
                    copy(loadTeamDataRequest = loadTeamDataRequest + (action.workspaceId to Loaded(Unit)))
                }
                emptyList()
            }
            is TeamAction.TeamLoadingFailed -> {
                state.mutate {
                    copy(
                        loadTeamDataRequest = loadTeamDataRequest +
                            (action.workspaceId to Loadable.Error(action.exception))
                    )
                }
                emptyList()
            }
        }

    private fun Store2<TeamState>.loadTeam(
        workspaceId: WorkspaceId,
        forceRefresh: Boolean
    ): List<Effect<TeamAction>> {
        // Unknown workspace ids are ignored and no request state is recorded.
        val workspace = currentState().workspaces[workspaceId] ?: return emptyList()
        val loadTeamDataRequest = currentState().loadTeamDataRequest[workspace.id]

        // A load starts only when none is in flight, and a loaded workspace reloads only with
        // forceRefresh. For example, Loaded with forceRefresh=false yields no effect, while an
        // absent or Error entry starts a load.
        if ((forceRefresh || loadTeamDataRequest !is Loaded<*>) && loadTeamDataRequest !is Loading) {
            val organizations = currentState().organizations
            // Marking the entry Loading before the effect runs makes a second LoadTeam that
            // arrives before the result skip a duplicate load.
            mutate {
                copy(loadTeamDataRequest = this.loadTeamDataRequest + (workspace.id to Loading))
            }
            return listOf(
                LoadTeamDataEffect(
                    dependencies.teamMembersLoader,
                    dependencies.teamRepository,
                    workspace,
                    organizations
                )
            )
        }
        return emptyList()
    }
}
