/*
 * Holds one task record as pulled from the server; only id is non-null, so every other field may
 * be absent or null.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.User
import app.timeentry2.Workspace

/**
 * Requests the generated PullApiTaskJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public data class PullApiTask(
  val id: Task.ServerId,
  @Json(name = "server_deleted_at")
  val serverDeletedAt: Any?,
  val name: String?,
  val active: Boolean?,
  @Json(name = "project_id")
  val projectId: Project.ServerId?,
  @Json(name = "user_id")
  val userId: User.UserServerId?,
  @Json(name = "workspace_id")
  val workspaceId: Workspace.ServerId?
)
