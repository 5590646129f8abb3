/*
 * Describes one client record in a pull response; only id is non-null, and the JSON key wid fills
 * workspaceId.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Client
import app.timeentry2.Workspace

/**
 * Because serverDeletedAt is typed Any?, Moshi keeps whatever JSON value arrives (string, number,
 * map and so on) rather than parsing a date.
 */
@JsonClass(generateAdapter = true)
data class PullApiClient(
    val id: Client.ClientServerId,
    @Json(name = "server_deleted_at")
    val serverDeletedAt: Any?,
    val name: String?,
    @Json(name = "wid")
    val workspaceId: Workspace.ServerId?,
    @Json(name = "archived")
    val archived: Boolean?,
    val permissions: List<String>?
)
