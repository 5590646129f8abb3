/*
 * Holds one project record from the migration dump. Moshi maps the snake_case JSON keys onto these
 * properties, and the nullable ones accept null.
 */
package com.weltera.sync.migration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealmProject(
    val id: Long,
    @Json(name = "server_deleted_at") val serverDeletedAt: Any?,
    @Json(name = "workspace_id") val workspaceId: Long,
    @Json(name = "client_id") val clientId: Long?,
    val name: String,
    @Json(name = "is_private") val isPrivate: Boolean,
    val active: Boolean,
    val color: String,
    val billable: Boolean?
)
