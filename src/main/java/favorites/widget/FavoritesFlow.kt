/*
 * Turns each list of favorites from an upstream flow into widget entries, resolving project,
 * client and task names from the repository's favorites data. Each upstream emission yields
 * exactly one downstream emission: an empty list when that data cannot be loaded, otherwise one
 * entry per favorite in the same order.
 */
package favorites.widget

import app.timeentry2.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.weltera.repository.WidgetRepository

class FavoritesFlow(
    private val upstream: Flow<List<Favorite>>,
    private val scope: WidgetRepository
) : Flow<List<FavoriteWidgetEntry>> {

    override suspend fun collect(collector: FlowCollector<List<FavoriteWidgetEntry>>) {
        upstream.collect {
            it.replace(scope, collector)
        }
    }

    private suspend fun List<Favorite>.replace(
        scope: WidgetRepository,
        collector: FlowCollector<List<FavoriteWidgetEntry>>
    ) {
        val data = scope.loadFavoritesData(this)
        // A null result means no names can be resolved, so an empty list is emitted and only this
        // emission ends, while upstream collection goes on.
        val favoritesData = data
            ?: run {
                collector.emit(emptyList())
                return
            }

        // Missing ids fall back to 0 and missing names to an empty string; for example, a favorite
        // with no project gets projectId 0 and empty project name, colour and client name.
        val favorites = map { f ->
            val project = favoritesData.projects[f.projectId]
            FavoriteWidgetEntry(
                id = f.id.value,
                serverId = f.serverId?.value,
                workspaceId = favoritesData.workspaceId.value,
                isBillable = f.billable,
                projectId = f.projectId?.value ?: 0,
                taskId = f.taskId?.value ?: 0,
                description = f.description,
                projectName = project?.name ?: "",
                projectColor = project?.color ?: "",
                clientName = project?.let {
                    favoritesData.clients[it.clientId]?.name ?: ""
                } ?: "",
                taskName = favoritesData.tasks[f.taskId]?.name ?: ""
            )
        }
        collector.emit(favorites)
    }
}
