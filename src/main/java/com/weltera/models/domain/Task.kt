/*
 * Models a task whose local id defaults to 0 and whose server id defaults to null, alongside
 * project, workspace and user references.
 */
package com.weltera.models.domain

data class Task(
    val id: LocalId = LocalId(0),
    val name: String,
    val active: Boolean,
    val projectId: Project.LocalId,
    val workspaceId: Workspace.LocalId,
    val userId: User.ServerId?,
    val syncStatus: SyncStatus,
    val serverId: ServerId? = null
) {

    data class LocalId(override val rawId: Long) : AnyLocalId {
        /**
         * Prints e.g. Task.LocalId(5) instead of the data-class default LocalId(rawId=5), and
         * ServerId below follows the same pattern.
         */
        override fun toString() = "Task.LocalId($rawId)"
    }

    data class ServerId(override val rawId: Long) : AnyServerId {
        override fun toString() = "Task.ServerId($rawId)"
    }
}
