/*
 * Holds a tag as kept locally for sync, with name and workspace wrapped in sync property types.
 */
package app.model

import app.sync.NullableLocalIdSyncProperty
import app.sync.StringSyncProperty
import app.sync.SyncStatus2
import app.timeentry2.Tag

/**
 * id defaults to Tag.Id(0), lastSyncErrorMessage to null and permissions to an empty list.
 */
data class DatabaseTag(
    val id: Tag.Id = Tag.Id(0),
    val serverId: Tag.ServerId?,
    val name: StringSyncProperty,
    val workspaceId: NullableLocalIdSyncProperty,
    val syncStatus: SyncStatus2,
    val lastSyncErrorMessage: String? = null,
    val permissions: List<String> = emptyList()
)
