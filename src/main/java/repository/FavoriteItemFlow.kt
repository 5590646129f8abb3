/*
 * Turns each list of stored favorites from the store flow into domain favorite models. It emits
 * one mapped list per upstream list, in the same order, empty lists included.
 */
package repository

import app.timeentry2.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.toFavoriteModel

class FavoriteItemFlow(
    val source: FavoritesStoreFlow
) : Flow<List<Favorite>> {
    override suspend fun collect(collector: FlowCollector<List<Favorite>>) {
        source.collect { db ->
            val entry = db.map { it.toFavoriteModel() }
            collector.emit(entry)
        }
    }
}
