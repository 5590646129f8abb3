/*
 * Holds one calendar event suggestion as parsed from JSON, where only accuracy, billable and the
 * workspace id are non-null, and turns it into a CalendarEventSuggestion. Before converting, the
 * caller must supply the app's workspaces, projects, tags and tasks, because each id is matched
 * against their serverId.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.timeentry2.CalendarEventSuggestion
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ApiCalendarEventDetailsSuggestion(
    val accuracy: Float,
    val billable: Boolean,
    @Json(name = "last_seen")
    val lastSeen: OffsetDateTime?,
    @Json(name = "project_id")
    val projectId: Project.ServerId?,
    @Json(name = "tag_ids")
    val tagIds: List<Tag.ServerId>?,
    @Json(name = "task_id")
    val taskId: Task.ServerId?,
    @Json(name = "workspace_id")
    val workspaceId: Workspace.ServerId,
) {
    // Resolves the server ids of a suggestion to the local ids of the given entities.
    object DomainMapper {
        /**
         * A project or task id that matches no entity becomes null, and unmatched tag ids are
         * dropped, so tag ids [a, b] with only b known yield [b's id]. The workspace lookup uses
         * first, which throws NoSuchElementException when no workspace has the suggestion's
         * workspace id. Each lookup is a linear scan of its collection.
         */
        fun toDomain(
            suggestion: ApiCalendarEventDetailsSuggestion,
            workspaces: Collection<Workspace>,
            projects: Collection<Project>,
            tags: Collection<Tag>,
            tasks: Collection<Task>,
        ) = CalendarEventSuggestion(
            accuracy = suggestion.accuracy,
            billable = suggestion.billable,
            lastSeen = suggestion.lastSeen,
            projectId = suggestion.projectId?.let { serverProjectId -> projects.firstOrNull { it.serverId == serverProjectId }?.id },
            tagIds = suggestion.tagIds?.mapNotNull { serverTagId -> tags.firstOrNull { it.serverId == serverTagId }?.id },
            taskId = suggestion.taskId?.let { serverTaskId -> tasks.firstOrNull { it.serverId == serverTaskId }?.id },
            workspaceId = workspaces.first { it.serverId == suggestion.workspaceId }.id,
        )
    }
}
