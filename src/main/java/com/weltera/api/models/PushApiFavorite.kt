package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.Project
import domain.Tag
import domain.Task
import domain.Workspace
import sync2.Absent
import sync2.OptionalProperty
import values.Id

/**
 * Each field defaults to Absent, so only changed favorite fields need a value. projectId and
 * taskId also allow a null inner value, separate from Absent.
 */
@JsonClass(generateAdapter = true)
data class PushApiFavorite(
    val billable: OptionalProperty<Boolean> = Absent,
    val `public`: OptionalProperty<Boolean> = Absent,
    val description: OptionalProperty<String> = Absent,
    @Json(name = "project_id") val projectId: OptionalProperty<Id<Project.ProjectId, Project.ProjectServerId>?> = Absent,
    @Json(name = "task_id") val taskId: OptionalProperty<Id<Task.LocalId, Task.ServerId>?> = Absent,
    @Json(name = "tag_ids") val tagIds: OptionalProperty<List<Id<Tag.LocalId, Tag.ServerId>>> = Absent,
    @Json(name = "workspace_id") val workspaceId: OptionalProperty<Id<Workspace.LocalId, Workspace.ServerId>> = Absent,
    val rank: OptionalProperty<Int> = Absent
)
