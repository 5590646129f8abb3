/*
 * Narrows each emitted workspace list to the workspaces whose features include Favorites, then
 * passes the filtered list on.
 */
package repository

import app.model.DatabaseWorkspace
import app.timeentry2.WorkspaceFeature
import kotlinx.coroutines.flow.FlowCollector

class FavoritesFilterCollector<T>(
    private val downstream: FlowCollector<List<DatabaseWorkspace>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // If no workspace matches, an empty list is still emitted downstream.
        downstream.emit(
            (value as List<DatabaseWorkspace>).filter { workspace ->
                workspace.workspaceFeatures.contains(WorkspaceFeature.Favorites)
            }
        )
    }
}
