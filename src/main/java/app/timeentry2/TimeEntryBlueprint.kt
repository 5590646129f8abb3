/*
 * Carries the fields needed to build a time entry, without timing or id.
 */
package app.timeentry2

data class TimeEntryBlueprint(
    val description: String,
    val billable: Boolean,
    val workspaceId: WorkspaceId,
    val projectId: ProjectId?,
    val taskId: TaskId?,
    val tagIds: Set<TagId>
)
