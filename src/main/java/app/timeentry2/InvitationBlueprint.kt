/*
 * Immutable value holder grouping a time entry's fields with the set of users, by server id, it is
 * shared with; it has no behavior beyond data-class methods.
 */
package app.timeentry2

import java.time.Duration
import java.time.OffsetDateTime

data class InvitationBlueprint(
    val description: String,
    val startTime: OffsetDateTime,
    val duration: Duration?,
    val billable: Boolean,
    val at: OffsetDateTime?,
    val workspaceId: Workspace.LocalId,
    val projectId: Project.ProjectId?,
    val taskId: Task.LocalId?,
    val tagIds: Set<Tag.LocalId>?,
    val sharedWith: Set<User.UserServerId>,
)
