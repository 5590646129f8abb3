/*
 * Exposes a FavoriteDao through the SyncableDao interface for favorites, forwarding each method to
 * one FavoriteDao call. Generic LocalIdentifier arguments are cast to Favorite.LocalId first, so
 * passing an id of another entity type throws. Lookups and deletes by server id are chunked and
 * wrapped in withTransaction on the same DAO. In that lookup, each result must carry a non-null
 * server id, which becomes its key in the returned map.
 */
package dao.proxy

import app.database.dao.FavoriteDao
import app.database.dao.SyncableDao
import app.database.dao.withTransaction
import app.model.DatabaseFavorite
import app.timeentry2.Favorite
import app.timeentry2.LocalIdentifier
import app.util.chunkedQuery

class FavoriteDaoProxy(private val dao: FavoriteDao) : SyncableDao<DatabaseFavorite, Favorite.LocalId, Favorite.ServerId> {
    override suspend fun saveAll(list: List<DatabaseFavorite>) = dao.saveAll(list)
    override suspend fun get(id: LocalIdentifier?): DatabaseFavorite =
        dao.getFavorite((id as Favorite.LocalId))

    /**
     * Passes the list straight through; unlike saveAll, this method requires an ArrayList.
     */
    override suspend fun insertAll(list: ArrayList<DatabaseFavorite>) = dao.insertAll(list)
    override suspend fun deleteAll(list: List<DatabaseFavorite>) = dao.updateAll(list)
    override suspend fun delete(id: LocalIdentifier) =
        dao.deleteFavorite((id as Favorite.LocalId))

    override suspend fun save(model: DatabaseFavorite) = dao.upsertModel(model)
    override suspend fun getAllByServerIds(ids: ArrayList<Favorite.ServerId>): Map<Favorite.ServerId, DatabaseFavorite> =
        withTransaction(transactionDao = dao) {
            // The !! makes any row without a server id fail the whole lookup; rows with a
            // duplicate id collapse to the last one.
            chunkedQuery(dao::getAllByServerIds)(ids).associateBy { it.id!! }
        }

    override suspend fun updateName(id: LocalIdentifier, name: String) =
        dao.updateFavoriteName((id as Favorite.LocalId), name)

    override suspend fun deleteByServerIds(list: ArrayList<Favorite.ServerId>) =
        withTransaction(transactionDao = dao) {
            // Each call to dao.deleteByServerIds gets at most the configured 500 ids, and the
            // calls share the surrounding transaction.
            ChunkedForEachCoroutine(
                chunkSize = 500,
                process = dao::deleteByServerIds
            ).invoke(list)
        }

    override suspend fun findByServerId(id: Favorite.ServerId): DatabaseFavorite =
        dao.updateFavoriteStatus(id)

    override suspend fun markAsSynced(entities: List<DatabaseFavorite>) = dao.markAsSynced(entities)
}

/**
 * Extension so any FavoriteDao can be wrapped in place as favoriteDao.createFavoriteDaoProxy().
 */
fun FavoriteDao.createFavoriteDaoProxy() = FavoriteDaoProxy(this)
