/*
 * A client record read from JSON with snake_case keys; its deletion time stays untyped and
 * nullable.
 */
package com.weltera.sync.migration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealmClient(
    val id: Long,
    @Json(name = "server_deleted_at") val serverDeletedAt: Any?,
    val name: String,
    @Json(name = "workspace_id") val workspaceId: Long
)
