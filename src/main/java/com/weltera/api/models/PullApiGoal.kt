/*
 * Describes one goal as read from a pull API payload: its owner and workspace, a target duration
 * and comparison, a recurrence, optional project, tag and task filters, and its date range and
 * progress fields. @Json maps the snake_case keys, including target_seconds and
 * current_recurrence_tracked_seconds, onto Duration properties.
 */
package com.weltera.api.models

import app.timeentry2.ComparisonType
import app.timeentry2.GoalStatus
import app.timeentry2.Goal
import app.timeentry2.Project
import app.timeentry2.RecurrenceType
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.User
import app.timeentry2.Workspace
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Moshi has no built-in java.time adapters, so reading this class needs adapters for Duration,
 * LocalDate and OffsetDateTime registered on the Moshi instance. How target_seconds becomes a
 * Duration is decided by the Duration adapter.
 */
@JsonClass(generateAdapter = true)
data class PullApiGoal(
    @Json(name = "goal_id") val id: Goal.ServerId,
    @Json(name = "user_id") val userId: User.UserServerId,
    @Json(name = "workspace_id") val workspaceId: Workspace.ServerId,
    @Json(name = "team_goal") val teamGoal: Boolean?,
    val name: String,
    val icon: String,
    val billable: Boolean?,

    @Json(name = "target_seconds")
    val targetDuration: Duration,
    @Json(name = "current_recurrence_tracked_seconds")
    val trackedDuration: Duration?,

    val status: GoalStatus?,
    val comparison: ComparisonType,
    val recurrence: RecurrenceType,
    @Json(name = "project_ids") val projectIds: Set<Project.ServerId>?,
    @Json(name = "tag_ids") val tagIds: Set<Tag.ServerId>?,
    @Json(name = "task_ids") val taskIds: Set<Task.ServerId>?,

    @Json(name = "start_date") val startDate: LocalDate,
    @Json(name = "end_date") val endDate: LocalDate?,
    @Json(name = "last_completed_recurrence_end_date") val lastCompletedRecurrenceEndDate: LocalDate?,
    @Json(name = "last_notified_at") val lastNotifiedAt: OffsetDateTime?,
    val active: Boolean,

    val streak: Int?,

    val permissions: List<String>?
)
