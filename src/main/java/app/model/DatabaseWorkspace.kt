/*
 * Holds one workspace's stored state: a required local id, an optional server id and organization,
 * a name wrapped in a sync property, admin and role settings, project and tag creation rules, the
 * feature list, and sync status with an optional last error message. As a data class it gets
 * generated equality, copy and component functions over every field. Several rule flags are
 * nullable, and some default to false rather than null. The primary constructor takes every field,
 * while the secondary one lets callers build a workspace without supplying a local id or an error
 * message.
 */
package app.model

import app.sync.StringSyncProperty
import app.sync.SyncStatus2
import app.timeentry2.Organization
import app.timeentry2.Role
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature

/**
 * Database representation of a workspace.
 */
data class DatabaseWorkspace(
    val id: Workspace.WorkspaceId,
    val serverId: Workspace.WorkspaceId2?,
    val organizationId: Organization.OrganizationId? = null,
    val name: StringSyncProperty,
    val isAdmin: Boolean,
    val features: List<WorkspaceFeature>,
    val projectsBillableByDefault: Boolean,
    val isDeleted: Boolean,
    val syncStatus: SyncStatus2,
    val onlyAdminsMayCreateProjects: Boolean?,
    val onlyAdminsMayCreateTags: Boolean?,
    val lastSyncErrorMessage: String? = null,
    val role: Role,
    val hideStartEndTimes: Boolean? = false,
    val logoUrl: String? = null,
    val permissions: List<String> = emptyList(),
    val timeEntryConstraints: DatabaseTimeEntryConstraints?,
    val enforceBillableProjects: Boolean? = false,
) {
    /**
     * Forwards every argument to the primary constructor unchanged, except that the id is always
     * set to WorkspaceId(0) and lastSyncErrorMessage to null. So two workspaces built this way
     * with the same arguments compare equal.
     */
    constructor(
        serverId: Workspace.WorkspaceId2?,
        organizationId: Organization.OrganizationId? = null,
        name: StringSyncProperty,
        isAdmin: Boolean,
        features: List<WorkspaceFeature>,
        projectsBillableByDefault: Boolean,
        isDeleted: Boolean,
        syncStatus: SyncStatus2,
        onlyAdminsMayCreateProjects: Boolean?,
        onlyAdminsMayCreateTags: Boolean?,
        role: Role,
        hideStartEndTimes: Boolean? = false,
        logoUrl: String? = null,
        permissions: List<String> = emptyList(),
        timeEntryConstraints: DatabaseTimeEntryConstraints?,
        enforceBillableProjects: Boolean? = false,
    ) : this(
        Workspace.WorkspaceId(0),
        serverId,
        organizationId,
        name,
        isAdmin,
        features,
        projectsBillableByDefault,
        isDeleted,
        syncStatus,
        onlyAdminsMayCreateProjects,
        onlyAdminsMayCreateTags,
        null,
        role,
        hideStartEndTimes,
        logoUrl,
        permissions,
        timeEntryConstraints,
        enforceBillableProjects,
    )
}
