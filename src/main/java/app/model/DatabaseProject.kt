/*
 * Holds a project as kept locally for sync, with a local id, a nullable serverId, and most
 * editable fields wrapped in sync property types.
 */
package app.model

import app.sync.DeletedFlag
import app.sync.NullableBooleanSyncProperty
import app.sync.NullableClientLocalIdSyncProperty
import app.sync.NullableLocalIdSyncProperty
import app.sync.StringSyncProperty
import app.sync.SyncStatus2
import app.timeentry2.Project

/**
 * id defaults to Project.Id(0), lastSyncErrorMessage to null and permissions to an empty list, so
 * a caller may leave them out; active and isPrivate share the DeletedFlag type.
 */
data class DatabaseProject(
    val id: Project.Id = Project.Id(0),
    val serverId: Project.ServerId?,
    val name: StringSyncProperty,
    val color: StringSyncProperty,
    val active: DeletedFlag,
    val isPrivate: DeletedFlag,
    val billable: NullableBooleanSyncProperty,
    val workspaceId: NullableLocalIdSyncProperty,
    val clientId: NullableClientLocalIdSyncProperty,
    val syncStatus: SyncStatus2,
    val lastSyncErrorMessage: String? = null,
    val permissions: List<String> = emptyList()
)
