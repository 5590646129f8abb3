/*
 * Declares the storage operations for favorites on top of SyncableDao2, with a few default methods
 * built from the abstract ones. Inserts wrap the raw id from insertEntity in LocalId, and the sync
 * helpers change row statuses through setSyncStatuses.
 */
package app.database.dao

import app.model.DatabaseFavorite
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.timeentry2.Favorite.LocalId
import app.timeentry2.Favorite.ServerId
import kotlinx.coroutines.flow.Flow

interface FavoriteDao: SyncableDao2<DatabaseFavorite> {
    suspend fun insert(favorite: DatabaseFavorite): LocalId {
        return LocalId(insertEntity(favorite))
    }

    suspend fun getAll(): List<DatabaseFavorite>

    suspend fun getFavoritesByIds(ids: List<ServerId>): List<DatabaseFavorite>

    fun getFavoritesFlowByIds(
        ids: List<ServerId>
    ):
        Flow<List<DatabaseFavorite>>

    suspend fun updateAll(favorites: ArrayList<DatabaseFavorite>)

    suspend fun updateFavorite(favorite: DatabaseFavorite)

    suspend fun deleteFavorite(id: LocalId)

    suspend fun markAsSyncedByServerIds(serverIds: List<ServerId>)

    suspend fun markAsSyncFailedInner(id: LocalId, message: String)

    suspend fun updateFavoriteStatus(serverId: ServerId)
    /**
     * Passes Syncing and then InSync as the two status arguments for every listed id.
     */
    suspend fun markAsSynced(list: List<LocalId>) {
        setSyncStatuses(list, SyncStatus.Syncing, SyncStatus.InSync)
    }

    suspend fun deleteAll(ids: List<LocalId>)

    suspend fun clearFavorites()

    suspend fun setSyncStatuses(
        ids: List<LocalId>,
        userStatus: SyncStatus,
        emailStatus: SyncStatus
    )

    /**
     * The failure message is written first. Only then are the statuses set for this single id,
     * with SyncNeeded as the second status instead of InSync.
     */
    suspend fun markAsSyncFailed(id: LocalId, message: String) {
        markAsSyncFailedInner(id, message)
        setSyncStatuses(listOf(id), SyncStatus.Syncing, SyncStatus.SyncNeeded)
    }

    suspend fun getFavorite(id: LocalId): DatabaseFavorite?

    suspend fun removeAll()

    /**
     * Unlike setSyncStatuses, this takes a single SyncStatus2 for all the ids.
     */
    suspend fun setSyncStatus(ids: List<LocalId>, status: SyncStatus2)

    suspend fun insertAll(favorites: ArrayList<DatabaseFavorite>)
}
