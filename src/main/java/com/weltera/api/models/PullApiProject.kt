package com.weltera.api.models

import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Workspace
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import values.Color

/**
 * Wire model for a project read from the server; only id is required, the rest may be absent or
 * null and is checked where the project is stored.
 */
@JsonClass(generateAdapter = true)
data class PullApiProject(
    val id: Project.ServerId,
    @Json(name = "server_deleted_at") val serverDeletedAt: Any? = null,
    @Json(name = "workspace_id") val workspaceId: Workspace.ServerId? = null,
    @Json(name = "client_id") val clientId: Client.ClientServerId? = null,
    val name: String? = null,
    val active: Boolean? = null,
    @Json(name = "is_private") val isPrivate: Boolean? = null,
    val billable: Boolean? = null,
    val color: Color? = null
)
