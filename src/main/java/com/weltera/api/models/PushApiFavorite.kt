package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty

/**
 * Each field defaults to None, so only changed favorite fields need a value. projectId and
 * taskId also allow a null inner value, separate from None.
 */
@JsonClass(generateAdapter = true)
data class PushApiFavorite(
    val billable: OptionalProperty<Boolean> = None,
    val `public`: OptionalProperty<Boolean> = None,
    val description: OptionalProperty<String> = None,
    @Json(name = "project_id") val projectId: OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?> = None,
    @Json(name = "task_id") val taskId: OptionalProperty<TemporaryOrExisting<Task.LocalId, Task.ServerId>?> = None,
    @Json(name = "tag_ids") val tagIds: OptionalProperty<List<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>>> = None,
    @Json(name = "workspace_id") val workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>> = None,
    val rank: OptionalProperty<Int> = None
)
