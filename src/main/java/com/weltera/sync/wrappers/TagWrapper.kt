/*
 * Turns a tag pulled from the server into the local database model, either as a fresh row or
 * merged into a stored one. Both paths look up the local workspace id for the server workspace
 * reference through the SyncDao. Both throw IllegalEntityAccessException when the tag has no
 * workspace or no name. When merging, each property is resolved against its stored counterpart,
 * and the row's sync status is then worked out again from the resolved properties.
 */
package com.weltera.sync.wrappers

import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiTag
import com.weltera.database.dao.SyncDao
import com.weltera.database.models.DatabaseTag
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import com.weltera.database.properties.fromPropertiesSyncStatus
import app.timeentry2.Tag
import com.weltera.sync.resolveWith

data class TagWrapper(private val tag: PullApiTag) : SyncableEntity<DatabaseTag, Tag.ServerId> {
    /**
     * Deletion is read only from serverDeletedAt being non-null, so a tag with any deletion
     * timestamp counts as deleted.
     */
    override fun isDeleted(): Boolean = tag.serverDeletedAt != null
    override fun serverId(): Tag.ServerId = tag.id

    override suspend fun toDatabaseModel(syncDao: SyncDao): DatabaseTag {
        val id = tag.id

        // A null workspaceId skips the DAO lookup and throws at once; a non-null id goes to the
        // DAO for its local id.
        val localWorkspaceId = tag.workspaceId?.let { syncDao.getWorkspaceIdByServerIdOrThrow(it) }
            ?: throw IllegalEntityAccessException()

        // A new row holds only server values, so it starts as InSync.
        return DatabaseTag(
            serverId = id,
            name = StringSyncProperty.from(tag.name ?: throw IllegalEntityAccessException()),
            workspaceId = WorkspaceLocalIdSyncProperty.from(localWorkspaceId),
            syncStatus = EntitySyncStatus.InSync
        )
    }

    override suspend fun updateWithConflictResolution(existing: DatabaseTag, syncDao: SyncDao): DatabaseTag {
        val id = tag.id

        val localWorkspaceId = tag.workspaceId?.let { syncDao.getWorkspaceIdByServerIdOrThrow(it) }
            ?: throw IllegalEntityAccessException()

        return existing.copy(
            serverId = id,
            workspaceId = existing.workspaceId.resolveWith(localWorkspaceId),
            name = existing.name.resolveWith(tag.name ?: throw IllegalEntityAccessException())
        ).let {
            // Status is computed on the already-resolved copy, so it reflects the merged workspace
            // and name rather than the existing row's old status.
            it.copy(syncStatus = fromPropertiesSyncStatus(it.workspaceId, it.name))
        }
    }
}
