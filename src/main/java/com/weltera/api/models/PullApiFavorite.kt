/*
 * Describes one favorite as read from a pull API payload, with @Json names mapping the snake_case
 * keys onto properties. Only id and rank are non-null; every other property may be null.
 */
package com.weltera.api.models

import app.timeentry2.Favorite
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PullApiFavorite(
    @Json(name = "favorite_id") val id: Favorite.ServerId,
    val billable: Boolean?,
    val `public`: Boolean?,
    val description: String?,
    @Json(name = "project_id") val projectId: Project.ServerId?,
    @Json(name = "task_id") val taskId: Task.ServerId?,
    @Json(name = "tag_ids") val tagIds: Set<Tag.ServerId>?,
    @Json(name = "workspace_id") val workspaceId: Workspace.ServerId?,
    @Json(name = "rank") val rank: Int,
    val permissions: List<String>?
)
