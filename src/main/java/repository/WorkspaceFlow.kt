/*
 * Wraps a nullable workspace team flow so that collecting it yields Team models built by
 * WorkspaceCollector.
 */
package repository

import app.database.dao.WorkspaceTeam
import app.timeentry2.Team
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkspaceFlow(
    private val upstream: Flow<WorkspaceTeam?>,
) : Flow<Team?> {
    override suspend fun collect(collector: FlowCollector<Team?>) {
        // Each collect call starts its own upstream collection.
        upstream.collect(WorkspaceCollector(
            collector,
        ))
    }
}
