package sync.wrappers

import app.model.DatabaseTimeEntryConstraints
import app.model.DatabaseWorkspace
import app.sync.StringSyncProperty
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.sync.syncStatusOf
import app.database.dao.SyncDao
import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiWorkspace
import sync.resolveServerSettings
import app.timeentry2.Role
import app.timeentry2.Workspace

data class WorkspaceWrapper(val workspace: PullApiWorkspace) : SyncableWrapper {
    override fun hasId(): Boolean {
        // True when the server reports a deletion time, so isDeleted below is derived from this,
        // not from whether an id exists.
        return workspace.serverDeletedAt != null
    }

    /**
     * Builds a fresh row with the server values as both current and backed-up name and marks it in
     * sync; a missing name or admin flag throws IllegalEntityAccessException instead of storing a
     * partial workspace.
     */
    override suspend fun toDatabaseModel(syncDao: SyncDao): DatabaseWorkspace =
        DatabaseWorkspace(
            serverId = workspace.id,
            name = (workspace.name ?: throw IllegalEntityAccessException()).let { name -> StringSyncProperty(name, name, SyncStatus.InSync) },
            isAdmin = workspace.admin ?: throw IllegalEntityAccessException(),
            isDeleted = this.hasId(),
            projectsBillableByDefault = workspace.projectsBillableByDefault ?: false,
            syncStatus = SyncStatus2.InSync,
            organizationId = workspace.organizationId?.let { syncDao.getOrganizationId(it) },
            onlyAdminsMayCreateProjects = workspace.onlyAdminsMayCreateProjects ?: false,
            onlyAdminsMayCreateTags = workspace.onlyAdminsMayCreateTags ?: false,
            role = workspace.role ?: Role.User,
            hideStartEndTimes = workspace.hideStartEndTimes ?: false,
            logoUrl = workspace.logoUrl,
            features = emptyList(),
            permissions = workspace.permissions ?: emptyList(),
            constraints = workspace.constraints?.let {
                // Constraint fields are passed by position, so their order must match the
                // DatabaseTimeEntryConstraints constructor.
                DatabaseTimeEntryConstraints(it.descriptionPresent, it.projectPresent, it.tagPresent, it.taskPresent, it.timeEntryConstraintsEnabled)
            },
            enforceBillableProjects = workspace.enforceBillableProjects ?: false
        )

    /**
     * Merges server data into an existing row; only the name goes through conflict resolution,
     * every other field is overwritten by the server value or its default.
     */
    override suspend fun updateWithConflictResolution(
        databaseModel: DatabaseWorkspace,
        syncDao: SyncDao
    ): DatabaseWorkspace {
        // Features are not in this copy, so the stored list is kept across updates.
        return databaseModel.copy(
            serverId = workspace.id,
            organizationId = workspace.organizationId?.let { syncDao.getOrganizationId(it) },
            name = resolveServerSettings(databaseModel.name, workspace.name ?: throw IllegalEntityAccessException()),
            isAdmin = workspace.admin ?: throw IllegalEntityAccessException(),
            isDeleted = this.hasId(),
            projectsBillableByDefault = workspace.projectsBillableByDefault ?: false,
            onlyAdminsMayCreateProjects = workspace.onlyAdminsMayCreateProjects ?: false,
            onlyAdminsMayCreateTags = workspace.onlyAdminsMayCreateTags ?: false,
            role = workspace.role ?: Role.User,
            hideStartEndTimes = workspace.hideStartEndTimes ?: false,
            logoUrl = workspace.logoUrl,
            permissions = workspace.permissions ?: emptyList(),
            constraints = workspace.constraints?.let {
                DatabaseTimeEntryConstraints(it.descriptionPresent, it.projectPresent, it.tagPresent, it.taskPresent, it.timeEntryConstraintsEnabled)
            },
            enforceBillableProjects = workspace.enforceBillableProjects ?: false
        ).let { it.copy(syncStatus = syncStatusOf(it.name)) } // sync status follows the merged name
    }

    /**
     * Identifies the row by the server workspace id.
     */
    override fun getServerId(): Workspace.ServerId = workspace.id
}
