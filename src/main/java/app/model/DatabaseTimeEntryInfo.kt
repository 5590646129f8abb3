/*
 * Carries a time entry's workspace, project, task, tags, description and billable flag as plain
 * values, without the per-field sync wrappers.
 */
package app.model

import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

internal data class DatabaseTimeEntryInfo(
    val workspaceId: Workspace.LocalId?,
    val projectId: Project.ProjectId?,
    val description: String?,
    val billable: Boolean,
    val taskId: Task.LocalId?,
    val tagIds: Set<Tag.LocalId>
)
