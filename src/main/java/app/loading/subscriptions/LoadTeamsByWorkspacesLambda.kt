/*
 * Turns a workspace id into a flow of team values, each tagged with that id. invoke asks the
 * loader's teamRepository for the upstream through getEstimate. TeamWorkspacesFlow keeps the same
 * id and hands it to a fresh collector on every collect, so every emitted team is paired with the
 * id that was passed to invoke.
 */
package app.loading.subscriptions

import app.timeentry2.Team
import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadTeamsByWorkspacesLambda(
    private val loader: LoadTeamSubscription
) : (Workspace.WorkspaceId) -> Flow<Pair<Workspace.WorkspaceId, Team>> {

    override fun invoke(value: Workspace.WorkspaceId): Flow<Pair<Workspace.WorkspaceId, Team>> {
        val upstream = loader.teamRepository.getEstimate(value)
        return TeamWorkspacesFlow(
            upstream = upstream,
            workspaceId = value
        )
    }

    private class TeamWorkspacesFlow(
        private val upstream: Flow<Team>,
        private val workspaceId: Workspace.WorkspaceId
    ) : Flow<Pair<Workspace.WorkspaceId, Team>> {
        override suspend fun collect(
            collector: FlowCollector<Pair<Workspace.WorkspaceId, Team>>
        ) {
            upstream.collect(
                TeamWorkspacesFlowCollector(
                    downstream = collector,
                    workspaceId = workspaceId
                )
            )
        }

        private class TeamWorkspacesFlowCollector<T>(
            private val downstream: FlowCollector<Pair<Workspace.WorkspaceId, Team>>,
            private val workspaceId: Workspace.WorkspaceId
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Example: for id W and upstream values t1 then t2, downstream receives (W, t1)
                // and then (W, t2), in upstream order.
                downstream.emit(workspaceId to (value as Team))
            }
        }
    }
}
