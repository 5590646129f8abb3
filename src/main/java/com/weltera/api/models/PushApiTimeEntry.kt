/*
 * Describes a time entry to push to the server. Each field is wrapped in OptionalProperty so that
 * an unset field can be told apart from one given a value.
 */
package com.weltera.api.models

import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.Workspace
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class PushApiTimeEntry(
    val id: OptionalProperty<Temporary<TimeEntry.LocalId, TimeEntry.ServerId>> = None,
    val billable: OptionalProperty<Boolean> = None,
    val description: OptionalProperty<String> = None,
    val duration: OptionalProperty<Long> = None,
    @Json(name = "project_id")
    val projectId: OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?> = None,
    val start: OptionalProperty<OffsetDateTime> = None,
    val stop: OptionalProperty<OffsetDateTime> = None,
    @Json(name = "tag_ids")
    val tagIds: OptionalProperty<List<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>>> = None,
    @Json(name = "shared_with_user_ids")
    val sharedWithUserIds: OptionalProperty<List<User.UserServerId>> = None,
    @Json(name = "task_id")
    val taskId: OptionalProperty<TemporaryOrExisting<Task.LocalId, Task.ServerId>?> = None,
    @Json(name = "user_id")
    val userId: OptionalProperty<User.UserServerId?> = None,
    @Json(name = "workspace_id")
    val workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>> = None,
    @Json(name = "created_with")
    val createdWith: OptionalProperty<String> = None
)
