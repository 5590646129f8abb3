package com.weltera.api.models

import app.timeentry2.Tag
import app.timeentry2.Workspace
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wire model for a tag read from the server; only id is required.
 */
@JsonClass(generateAdapter = true)
data class PullApiTag(
    val id: Tag.ServerId,
    @Json(name = "deleted_at") val serverDeletedAt: Any?,
    val name: String?,
    @Json(name = "workspace_id") val workspaceId: Workspace.ServerId?,
    val permissions: List<String>?
)
