/*
 * Holds an invitation to a shared time entry as kept locally: who shared it, its acceptance and
 * dismissal state, and a nested blueprint of the entry itself, all as immutable data classes
 * compared by value.
 */
package app.model

import app.sync.NullableBooleanSyncProperty
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.User
import app.timeentry2.Workspace
import java.time.Duration
import java.time.OffsetDateTime

data class DatabaseTimeEntryInvitation(
    val id: TimeEntryInvitation.LocalId,
    val serverId: TimeEntryInvitation.ServerId,
    val sharedById: User.Id,
    val sharedByName: String,
    val accepted: NullableBooleanSyncProperty,
    val notificationDismissed: Boolean,
    val timeEntry: DatabaseTimeEntryInvitationBluePrint
) {

    /**
     * Carries the shared entry's fields; at, duration, project, task and tag ids may be null,
     * while start, workspace and the sharedWith set are always present.
     */
    data class DatabaseTimeEntryInvitationBluePrint(
        val description: String,
        val billable: Boolean,
        val at: OffsetDateTime?,
        val start: OffsetDateTime,
        val duration: Duration?,
        val workspaceId: Workspace.Id,
        val projectId: Project.Id?,
        val taskId: Task.Id?,
        val tagIds: Set<Tag.Id>?,
        val sharedWith: Set<User.Id>
    )

}
