/*
 * Holds one time entry as pulled from the server, with nested tag ids and invitees; only id is
 * required.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.Workspace

import java.time.Duration
import java.time.OffsetDateTime

/**
 * Moshi's built-in adapters do not cover OffsetDateTime or Duration, so the Moshi used by the
 * generated adapter must have adapters registered for them, or lookup fails.
 */
@JsonClass(generateAdapter = true)
public data class PullApiTimeEntry(
  val id: TimeEntry.ServerId,
  @Json(name = "at")
  val at: OffsetDateTime?,
  @Json(name = "server_deleted_at")
  val serverDeletedAt: Any?,
  val billable: Boolean?,
  val description: String?,
  val duration: Duration?,
  @Json(name = "project_id")
  val projectId: Project.ServerId?,
  val start: OffsetDateTime?,
  @Json(name = "tag_ids")
  val tagIds: List<Tag.ServerId>?,
  @Json(name = "shared_with")
  val sharedWith: List<ApiInvitee>?,
  @Json(name = "task_id")
  val taskId: Task.ServerId?,
  @Json(name = "user_id")
  val userId: User.UserServerId?,
  @Json(name = "workspace_id")
  val workspaceId: Workspace.ServerId?,
  val permissions: List<String>?
)
