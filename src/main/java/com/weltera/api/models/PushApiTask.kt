package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.Project
import app.timeentry2.Task
import app.timeentry2.User
import domain.Workspace
import sync2.Absent
import sync2.OptionalProperty
import values.Temporary
import values.TemporaryOrExisting

/**
 * Every property defaults to Absent, so only the fields that are set need to be supplied. The id
 * must be Temporary, while the project and workspace references may also be existing server ids.
 */
@JsonClass(generateAdapter = true)
data class PushApiTask(
    val id: OptionalProperty<Temporary<Task.LocalId, Task.ServerId>> = Absent,
    val name: OptionalProperty<String> = Absent,
    val active: OptionalProperty<Boolean> = Absent,
    @Json(name = "project_id") val projectId: OptionalProperty<TemporaryOrExisting<Project.LocalId, Project.ServerId>> = Absent,
    @Json(name = "user_id") val userId: OptionalProperty<User.UserId> = Absent,
    @Json(name = "workspace_id") val workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>> = Absent
)
