/*
 * Holds the fields for creating a time entry: description, a start with its UTC offset plus a
 * duration, billing and pomodoro flags, the workspace, an optional project and task, and tag ids
 * and invitees held as sets.
 */
package api.dto

import app.timeentry2.Invitee
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.WorkspaceId
import java.time.Duration
import java.time.OffsetDateTime

data class CreateTimeEntryDTO(
    val description: String,
    val startTime: OffsetDateTime,
    val duration: Duration,
    val billable: Boolean,
    val workspaceId: WorkspaceId,
    val projectId: Project.ProjectId?,
    val taskId: Task.LocalId?,
    val tagIds: Set<Tag.LocalId>,
    val sharedWith: Set<Invitee>,
    val isPomodoro: Boolean,
)
