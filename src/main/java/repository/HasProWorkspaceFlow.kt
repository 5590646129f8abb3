/*
 * Reports whether any workspace in each upstream list is on a pro plan, emitting one Boolean per
 * list. Each workspace is converted to a user-preferences model and checked with isProPlan.
 */
package repository

import app.mapper.toUserPreferencesModel
import app.model.DatabaseWorkspace
import filters.isProPlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasProWorkspaceFlow(
    private val upstream: Flow<List<DatabaseWorkspace>>
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        upstream.collect(
            HasProWorkspaceFlowCollector(collector = collector)
        )
    }

    private class HasProWorkspaceFlowCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<List<DatabaseWorkspace>> {

        override suspend fun emit(
            value: List<DatabaseWorkspace>
        ) {
            // any stops at the first pro workspace and returns false for an empty list, so having
            // no workspaces counts as not pro.
            collector.emit(
                value.any { workspace ->
                    isProPlan(workspace.toUserPreferencesModel())
                }
            )
        }
    }
}
