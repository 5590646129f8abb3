/*
 * As a data class, it compares all five values for equality and hashing, and the project and task
 * ids may be null.
 */
package app.autocomplete

import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.Workspace

internal data class TimeEntrySuggestionDisambiguation(
    val description: String,
    val billable: Boolean,
    val workspaceId: Workspace.LocalId,
    val projectId: Project.ProjectId?,
    val taskId: Task.LocalId?,
)
