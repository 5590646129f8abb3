/*
 * Turns the suggestions source into a stream of workspace id lists. Each list the source emits is
 * mapped element by element to the workspaces' local ids.
 */
package repository

import app.flow.SuggestionsSource
import app.model.DatabaseWorkspace
import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritesFlow(
    private val upstream: SuggestionsSource
) : Flow<List<Workspace.WorkspaceId>> {
    override suspend fun collect(collector: FlowCollector<List<Workspace.WorkspaceId>>) {
        // Every collection wraps the given collector in a new mapping collector before subscribing
        // to the source.
        upstream.collect(FavoritesMapCollector(collector))
    }

    class FavoritesMapCollector<T>(
        private val downstream: FlowCollector<List<Workspace.WorkspaceId>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The result keeps the size, order and duplicates of the input. For example, three
            // workspaces give three ids in the same order.
            downstream.emit(
                (value as List<DatabaseWorkspace>).map { workspace ->
                    workspace.localId
                }
            )
        }
    }
}
