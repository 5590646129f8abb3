/*
 * Declares tag storage on SyncableDao2 and adds default methods that move tags through sync
 * states. Each mark method first writes the SyncStatus2 status, the error or the in-sync data, and
 * then calls updateSyncStatus to move the SyncStatus status from one value to another.
 */
package app.database.dao

import app.model.DatabaseTag
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.timeentry2.Tag
import kotlinx.coroutines.flow.Flow

interface TagDao : SyncableDao2<DatabaseTag> {

    fun observeAllTags(): Flow<List<DatabaseTag>>

    suspend fun getAllTags(): List<DatabaseTag>

    suspend fun countTags(): Int

    suspend fun getTag(id: Tag.LocalId): DatabaseTag

    /**
     * Unlike getTag, this returns a nullable tag, so callers can handle an id with no row.
     */
    suspend fun findTag(id: Tag.LocalId): DatabaseTag?

    suspend fun getTagByServerId(serverId: Tag.ServerId): DatabaseTag?

    suspend fun getTagsByServerIds(serverIds: List<Tag.ServerId>): List<DatabaseTag>

    suspend fun getPendingTags(): List<DatabaseTag>

    suspend fun deleteTag(id: Tag.LocalId)

    suspend fun deleteByServerIds(serverIds: List<Tag.ServerId>)

    suspend fun clearTags()

    suspend fun setSyncError(id: Tag.LocalId, error: String)

    suspend fun setSyncStatus(ids: List<Tag.LocalId>, status: SyncStatus2)

    suspend fun setInSync(ids: List<Tag.LocalId>)

    // Moves the given tags from the status `from` to the status `to`
    suspend fun updateSyncStatus(ids: List<Tag.LocalId>, from: SyncStatus, to: SyncStatus)

    /**
     * Wraps the Long from insertRow, which comes from SyncableDao2, in a Tag.LocalId.
     */
    suspend fun insert(tag: DatabaseTag) =
        Tag.LocalId(insertRow(tag))

    /**
     * Records the error, then moves the tag from Syncing back to SyncNeeded.
     */
    suspend fun markAsSyncFailed(id: Tag.LocalId, error: String) {
        setSyncError(id, error)
        updateSyncStatus(listOf(id), SyncStatus.Syncing, SyncStatus.SyncNeeded)
    }

    /**
     * Writes the in-sync state first, then moves the tags from Syncing to InSync.
     */
    suspend fun markAsSynced(ids: List<Tag.LocalId>) {
        setInSync(ids)
        updateSyncStatus(ids, SyncStatus.Syncing, SyncStatus.InSync)
    }

    /**
     * Sets SyncStatus2.Syncing, then moves the tags from SyncNeeded to Syncing.
     */
    suspend fun markAsSyncing(ids: ArrayList<Tag.LocalId>) {
        setSyncStatus(ids, SyncStatus2.Syncing)
        updateSyncStatus(ids, SyncStatus.SyncNeeded, SyncStatus.Syncing)
    }
}
