/*
 * Holds one locally stored workspace, pairing its local id with an optional server id and carrying
 * its sync status, last sync error and deleted flag.
 */
package com.weltera.database.models

import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.StringSyncProperty
import app.timeentry2.Organization
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature

data class DatabaseWorkspace(
    val id: Workspace.LocalId = Workspace.LocalId(0),
    val serverId: Workspace.ServerId? = null,
    val organizationId: Organization.OrganizationLocalId? = null,
    val name: StringSyncProperty,
    val isAdmin: Boolean,
    val features: List<WorkspaceFeature>,
    val projectsBillableByDefault: Boolean,
    val isDeleted: Boolean,
    val syncStatus: EntitySyncStatus,
    val lastSyncErrorMessage: String?
) {
    /**
     * True only when no server id was ever assigned and the workspace is marked deleted.
     */
    fun isLocalOnlyAndDeleted() = serverId == null && isDeleted
}
