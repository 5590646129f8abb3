/*
 * One workspace invitation: an admin flag, an optional role and the target workspace id, read from
 * JSON by Moshi.
 */
package com.weltera.api.network.models.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Workspace

@JsonClass(generateAdapter = true)
data class WorkspaceInviteEntry(
    val admin: Boolean,
    val role: String?,
    @Json(name = "workspace_id") val workspaceId: Workspace.ServerId
)
