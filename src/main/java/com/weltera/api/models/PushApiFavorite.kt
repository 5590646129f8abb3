package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.Project
import domain.Tag
import domain.Task
import domain.Workspace
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty
import values.Id

/**
 * Each field defaults to None, so only changed favorite fields need a value. projectId and
 * taskId also allow a null inner value, separate from None.
 */
@JsonClass(generateAdapter = true)
data class PushApiFavorite(
    val billable: OptionalProperty<Boolean> = None,
    val `public`: OptionalProperty<Boolean> = None,
    val description: OptionalProperty<String> = None,
    @Json(name = "project_id") val projectId: OptionalProperty<Id<Project.ProjectId, Project.ProjectServerId>?> = None,
    @Json(name = "task_id") val taskId: OptionalProperty<Id<Task.LocalId, Task.ServerId>?> = None,
    @Json(name = "tag_ids") val tagIds: OptionalProperty<List<Id<Tag.LocalId, Tag.ServerId>>> = None,
    @Json(name = "workspace_id") val workspaceId: OptionalProperty<Id<Workspace.LocalId, Workspace.ServerId>> = None,
    val rank: OptionalProperty<Int> = None
)
