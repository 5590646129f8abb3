package com.weltera.sync.migration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A tag as the old Realm database dumped it; negative ids belong to tags that were never synced.
 */
@JsonClass(generateAdapter = true)
data class RealmTag(
    val id: Long,
    @Json(name = "server_deleted_at") val serverDeletedAt: Any?,
    val name: String,
    @Json(name = "workspace_id") val workspaceId: Long
)
