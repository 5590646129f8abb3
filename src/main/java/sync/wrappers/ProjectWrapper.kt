/*
 * Adapts a project pulled from the API to the local database model, either by building a fresh row
 * or by merging server values into a stored one. Both paths turn server ids into local ones
 * through SyncDao lookups, and a required field that comes back null raises
 * IllegalEntityAccessException. A new row is marked in sync throughout. A merge passes each
 * property to a resolve helper and then derives the row's overall status from the merged
 * properties.
 */
package sync.wrappers

import app.database.dao.SyncDao
import app.model.DatabaseProject
import app.sync.BooleanSyncProperty
import app.sync.NullableBooleanSyncProperty
import app.sync.NullableClientLocalIdSyncProperty
import app.sync.NullableWorkspaceLocalIdSyncProperty
import app.sync.StringSyncProperty
import app.sync.SyncStatus2
import app.sync.TaskStateMerger
import app.timeentry2.Project
import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiProject
import resultmapping.safeGetLocalWorkspace
import sync.resolveBooleanSettings
import sync.resolveOptionalBoolean
import sync.resolveServerChoice
import sync.resolveServerSettings
import sync.resolveSyncValue

/**
 * Holds the pulled project unchanged; every method reads from it and none alters it.
 */
data class ProjectWrapper(private val project: PullApiProject) : SyncableWrapper<DatabaseProject, Project.ServerId> {
    override fun hasId(): Boolean = project.id != null

    /**
     * Returns null instead of throwing only when the project's workspace cannot be matched to a
     * local one. A null client id, or a client lookup that yields null, just leaves clientId
     * empty, and missing permissions become an empty list.
     */
    override suspend fun toDatabaseModel(syncDao: SyncDao): DatabaseProject? {
        return DatabaseProject(
            id = project.serverId,
            workspaceId = NullableWorkspaceLocalIdSyncProperty.inSync(syncDao.safeGetLocalWorkspace(project.workspaceId) ?: return null),
            clientId = NullableClientLocalIdSyncProperty.inSync(project.clientId?.let { syncDao.getClientIdByServerId2(it) }),
            name = StringSyncProperty.inSync(project.name ?: throw IllegalEntityAccessException()),
            active = BooleanSyncProperty.inSync(project.active ?: throw IllegalEntityAccessException()),
            billable = NullableBooleanSyncProperty.inSync(project.billable),
            isPrivate = BooleanSyncProperty.inSync(project.isPrivate ?: throw IllegalEntityAccessException()),
            color = StringSyncProperty.inSync(project.color?.hex ?: throw IllegalEntityAccessException()),
            syncStatus = SyncStatus2.InSync,
            permissions = project.permissions ?: listOf()
        )
    }

    /**
     * Every server value is checked and resolved before anything is copied, so a missing required
     * field throws without producing a partly merged row.
     */
    override suspend fun updateWithConflictResolution(existing: DatabaseProject, syncDao: SyncDao): DatabaseProject {
        // Resolve values
        val workspaceId = resolveServerChoice(
            existing.workspaceId,
            syncDao.findWorkspaceByServerId(project.workspaceId ?: throw IllegalEntityAccessException())
        )
        // The client is merged by hand here, unlike the other fields: the resolved value and
        // status come from the helper, but the existing backup is kept as is.
        val clientId: NullableClientLocalIdSyncProperty = run {
            val restResult = resolveSyncValue(
                existing.clientId.status,
                existing.clientId.current,
                existing.clientId.backup,
                project.clientId?.let { syncDao.getClientIdByServerId2(it) }
            )
            NullableClientLocalIdSyncProperty(
                restResult.value,
                existing.clientId.backup,
                restResult.status
            )
        }
        val name = resolveServerSettings(existing.name, project.name ?: throw IllegalEntityAccessException())
        val active = resolveBooleanSettings(existing.active, project.active ?: throw IllegalEntityAccessException())
        val billable = resolveOptionalBoolean(existing.billable, project.billable)
        val isPrivate = resolveBooleanSettings(existing.isPrivate, project.isPrivate ?: throw IllegalEntityAccessException())
        val color = resolveServerSettings(existing.color, project.color?.hex ?: throw IllegalEntityAccessException())

        // Set return value back into database
        return existing.copy(
                id = project.serverId,
                workspaceId = workspaceId,
                clientId = clientId,
                name = name,
                active = active,
                billable = billable,
                isPrivate = isPrivate,
                color = color,
                permissions = project.permissions ?: listOf()
        ).copy(
            syncStatus = TaskStateMerger.merge(
                workspaceId,
                clientId,
                name,
                active,
                billable,
                isPrivate,
                color
            )
        )
    }

    /**
     * Comes from the pulled project, not from the stored row that is passed to the merge.
     */
    override fun getServerId(): Project.ServerId = project.serverId
}
