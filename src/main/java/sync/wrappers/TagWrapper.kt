/*
 * Adapts a tag pulled from the API to the local database model, following the project wrapper but
 * with only a workspace and a name to sync. A fresh row is marked in sync, while a merge resolves
 * both properties and derives the row's status from them.
 */
package sync.wrappers

import app.database.dao.SyncDao
import app.model.DatabaseTag
import app.sync.NullableWorkspaceLocalIdSyncProperty
import app.sync.StringSyncProperty
import app.sync.SyncStatus2
import app.sync.TaskStateMerger
import app.timeentry2.Tag
import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiTag
import resultmapping.safeGetLocalWorkspace
import sync.resolveServerChoice
import sync.resolveServerSettings

data class TagWrapper(private val tag: PullApiTag) : SyncableWrapper<DatabaseTag, Tag.ServerId> {

    override fun hasId(): Boolean = tag.id != null

    override suspend fun toDatabaseModel(syncDao: SyncDao): DatabaseTag? {
        // Returns null when the tag's workspace has no local match, while a missing name throws
        // IllegalEntityAccessException instead.
        return DatabaseTag(
                id = tag.serverId,
                workspaceId = NullableWorkspaceLocalIdSyncProperty.inSync(syncDao.safeGetLocalWorkspace(tag.workspaceId) ?: return null),
                name = StringSyncProperty.inSync(tag.name ?: throw IllegalEntityAccessException()),
                syncStatus = SyncStatus2.InSync,
                permissions = tag.permissions ?: listOf()
        )
    }

    override suspend fun updateWithConflictResolution(
        existing: DatabaseTag,
        syncDao: SyncDao
    ): DatabaseTag {
        // Resolve values
        val id = tag.serverId
        // Throws before the workspace lookup if the tag has no workspace id. Both checks run
        // before the copy, so no partly merged row is returned.
        val workspaceId = resolveServerChoice(
            existing.workspaceId,
            syncDao.findWorkspaceByServerId(tag.workspaceId ?: throw IllegalEntityAccessException())
        )

        val name = resolveServerSettings(existing.name, tag.name ?: throw IllegalEntityAccessException())

        // Set return value back into database
        return existing.copy(
                id = id,
                workspaceId = workspaceId,
                name = name,
                permissions = tag.permissions ?: listOf()
        ).copy(
            syncStatus = TaskStateMerger.merge(
                workspaceId,
                name
            )
        )
    }

    /**
     * Returns the same value as getServerId.
     */
    fun getTypedId(): Tag.ServerId = tag.serverId
    override fun getServerId(): Tag.ServerId = tag.serverId
}
