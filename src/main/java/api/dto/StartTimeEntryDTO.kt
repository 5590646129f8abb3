package api.dto

import app.timeentry2.Invitee
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.WorkspaceId
import java.time.OffsetDateTime

/**
 * Request payload for starting a running time entry; like CreateTimeEntryDTO but without a
 * duration.
 */
data class StartTimeEntryDTO(
    val description: String,
    val startTime: OffsetDateTime,
    val billable: Boolean,
    val workspaceId: WorkspaceId,
    val projectId: Project.ProjectId?,
    val taskId: Task.LocalId?,
    val tagIds: Set<Tag.LocalId>,
    val sharedWith: Set<Invitee>,
    val pomodoro: Boolean,
)
