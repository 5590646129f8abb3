package com.weltera.api.models

import app.timeentry2.ComparisonType
import app.timeentry2.Goal
import app.timeentry2.Project
import app.timeentry2.RecurrenceType
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.User
import app.timeentry2.Workspace
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Request body for pushing one goal. Every field defaults to None, so a caller sets only the
 * fields it means to send; a property left None differs from one set to a value. The id is
 * Temporary, so a goal can be pushed before it has a server id. targetDuration is named
 * "target_seconds" on the wire, which ties it to seconds, so its Duration must serialize as whole
 * seconds.
 */
@JsonClass(generateAdapter = true)
data class PushApiGoal(
    val id: OptionalProperty<Temporary<Goal.LocalId, Goal.ServerId>> = None,
    @Json(name = "user_id")
    val userId: OptionalProperty<User.UserServerId> = None,
    @Json(name = "workspace_id")
    val workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>> = None,
    @Json(name = "team_goal")
    val teamGoal: OptionalProperty<Boolean> = None,
    val name: OptionalProperty<String> = None,
    val icon: OptionalProperty<String> = None,
    val billable: OptionalProperty<Boolean?> = None,
    @Json(name = "target_seconds")
    val targetDuration: OptionalProperty<Duration> = None,
    val comparison: OptionalProperty<ComparisonType> = None,
    val recurrence: OptionalProperty<RecurrenceType> = None,
    @Json(name = "project_ids")
    val projectIds: OptionalProperty<List<TemporaryOrExisting<Project.ProjectId, Project.ServerId>>> = None,
    @Json(name = "tag_ids")
    val tagIds: OptionalProperty<List<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>>> = None,
    @Json(name = "task_ids")
    val taskIds: OptionalProperty<List<TemporaryOrExisting<Task.LocalId, Task.ServerId>>> = None,
    @Json(name = "start_date")
    val startDate: OptionalProperty<LocalDate> = None,
    @Json(name = "end_date")
    val endDate: OptionalProperty<LocalDate?> = None,
    @Json(name = "last_notified_at")
    val lastNotifiedAt: OptionalProperty<OffsetDateTime?> = None
)
