/*
 * For each list emitted by the source, emits the matching route favorites from the favorites DAO.
 * An empty input list emits an empty list without querying the DAO. A non-empty list emits
 * whatever firstValue returns for that query.
 */
package repository

import entity.RouteFavorite
import extensions.firstValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritesStoreFlow(
    val source: FavoritesSourceFlow,
    val store: WidgetRepository
) : Flow<List<RouteFavorite>> {
    override suspend fun collect(collector: FlowCollector<List<RouteFavorite>>) {
        source.collect { favorites ->
            val delegates = if (favorites.isEmpty()) {
                emptyList<RouteFavorite>()
            } else {
                store.favoriteDao.observeFavorites(favorites).firstValue()
            }
            collector.emit(delegates)
        }
    }
}
