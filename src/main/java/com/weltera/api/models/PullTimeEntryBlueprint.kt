/*
 * Holds one time entry as read from the pull API. Description, start, billable, workspace and
 * invitees are non-nullable, while duration, at, project, task and tag ids may be absent.
 * PullTimeEntryBlueprintJsonAdapter enforces this split when parsing.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Project.ProjectId
import app.timeentry2.Tag.ServerId as TagServerId
import app.timeentry2.Task.ServerId as TaskServerId
import app.timeentry2.WorkspaceId
import java.time.Duration
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class PullTimeEntryBlueprint(
    val description: String,
    val start: OffsetDateTime,
    val duration: Duration?,
    val billable: Boolean,
    @Json(name = "at") val at: OffsetDateTime?,
    @Json(name = "workspace_id") val workspaceId: WorkspaceId,
    @Json(name = "project_id") val projectId: ProjectId?,
    @Json(name = "task_id") val taskId: TaskServerId?,
    @Json(name = "tag_ids") val tagIds: Set<TagServerId>?,
    @Json(name = "shared_with") val sharedWith: Set<ApiInvitee>
)
