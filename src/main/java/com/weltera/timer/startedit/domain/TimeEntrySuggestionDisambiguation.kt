package com.weltera.timer.startedit.domain

import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

/**
 * Represents a unique version of suggestions based on distinguishable characteristics of a
 * [TimeEntry].
 * Two time entries with the same description, billable state, workspaceId,
 * projectId, taskId and IDs of tags will produce the same distinction.
 */
internal data class TimeEntrySuggestionDisambiguation(
    val description: String,
    val billable: Boolean,
    val workspaceId: Workspace.LocalId,
    val projectId: Project.ProjectId?,
    val taskId: Task.LocalId?,
    val tagIds: Set<Tag.LocalId>
)
