/*
 * Immutable workspace record that links a local id, a server id and the owning organization's
 * local id with its features, billing default and admin flag.
 */
package com.weltera.models.domain

data class Workspace(
    val id: LocalId = LocalId(0),
    val serverId: ServerId = ServerId(0),
    val organizationId: Organization.LocalId = Organization.LocalId(0),
    val name: String,
    val features: List<WorkspaceFeature>,
    val projectsBillableByDefault: Boolean,
    val isAdmin: Boolean,
    val syncStatus: SyncStatus
) {
    data class LocalId(override val rawId: Long) : AnyLocalId {
        override fun toString() = "Workspace.LocalId($rawId)"
    }

    data class ServerId(override val rawId: Long) : AnyServerId {
        override fun toString() = "Workspace.ServerId($rawId)"
    }
}
