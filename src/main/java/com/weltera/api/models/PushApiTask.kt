package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.User
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty

/**
 * Every property defaults to None, so only the fields that are set need to be supplied. The id
 * must be Temporary, while the project and workspace references may also be existing server ids.
 */
@JsonClass(generateAdapter = true)
data class PushApiTask(
    val id: OptionalProperty<Temporary<Task.LocalId, Task.ServerId>> = None,
    val name: OptionalProperty<String> = None,
    val active: OptionalProperty<Boolean> = None,
    @Json(name = "project_id") val projectId: OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>> = None,
    @Json(name = "user_id") val userId: OptionalProperty<User.UserServerId?> = None,
    @Json(name = "workspace_id") val workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>> = None
)
