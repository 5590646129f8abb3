package com.weltera.api.models

import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.Workspace
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sync2.Absent
import sync2.OptionalProperty
import values.Id
import values.Temporary
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class PushApiTimeEntry(
    val id: OptionalProperty<Temporary<TimeEntry.LocalId, TimeEntry.ServerId>> = Absent,
    val billable: OptionalProperty<Boolean> = Absent,
    val description: OptionalProperty<String> = Absent,
    val duration: OptionalProperty<Long> = Absent,
    @Json(name = "project_id")
    val projectId: OptionalProperty<Id<Project.ProjectId, Project.ProjectId2>> = Absent,
    val start: OptionalProperty<OffsetDateTime> = Absent,
    val stop: OptionalProperty<OffsetDateTime> = Absent,
    @Json(name = "tag_ids")
    val tagIds: OptionalProperty<List<Id<Tag.LocalId, Tag.ServerId>>> = Absent,
    @Json(name = "shared_with_user_ids")
    val sharedWithUserIds: OptionalProperty<List<User.UserServerId>> = Absent,
    @Json(name = "task_id")
    val taskId: OptionalProperty<Id<Task.LocalId, Task.ServerId>> = Absent,
    @Json(name = "user_id")
    val userId: OptionalProperty<User.UserServerId> = Absent,
    @Json(name = "workspace_id")
    val workspaceId: OptionalProperty<Id<Workspace.LocalId, Workspace.ServerId>> = Absent,
    @Json(name = "created_with")
    val createdWith: OptionalProperty<String> = Absent
)
