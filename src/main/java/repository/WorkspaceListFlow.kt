/*
 * Adapts a flow of database workspace lists into Workspace lists. Each collect wraps the caller's
 * collector and collects upstream, converting every emitted list element by element before
 * forwarding it.
 */
package repository

import app.mapper.toUserPreferencesModel
import app.model.DatabaseWorkspace
import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkspaceListFlow(
    private val upstream: Flow<List<DatabaseWorkspace>>
) : Flow<List<Workspace>> {

    class WorkspaceListCollector(
        private val downstream: FlowCollector<List<Workspace>>
    ) : FlowCollector<List<DatabaseWorkspace>> {

        override suspend fun emit(value: List<DatabaseWorkspace>) {
            // An empty upstream list is forwarded as an empty list.
            val transformed = value.map { it.toUserPreferencesModel() }
            downstream.emit(transformed)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<Workspace>>) {
        val wrappedCollector = WorkspaceListCollector(collector)
        upstream.collect(wrappedCollector)
    }
}
