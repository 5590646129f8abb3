/*
 * Stores a pomodoro session's settings: the linked focus entry, workspace, project, task,
 * description, billable flag and tags, plus when the break started.
 */
package com.weltera.database.models

import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import java.time.OffsetDateTime

/**
 * The id defaults to PomodoroId(0); tagIds is non-null, so having no tags means an empty set.
 */
data class DatabasePomodoroInfo(
    val id: PomodoroInfo.PomodoroId = PomodoroInfo.PomodoroId(0),
    val focusTimeEntryId: TimeEntry.LocalId?,
    val workspaceId: Workspace.LocalId?,
    val projectId: Project.ProjectId?,
    val description: String?,
    val billable: Boolean,
    val taskId: Task.LocalId?,
    val tagIds: Set<Tag.LocalId>,
    val breakStartTime: OffsetDateTime?
)
