/*
 * Models one time entry with nullable duration, optional project and task, tags, sharing, sync
 * state and permitted changes. Local and server ids get separate wrapper types, so one cannot be
 * passed where the other is expected.
 */
package app.timeentry2

import java.time.Duration
import java.time.OffsetDateTime

data class TimeEntry(
    val id: LocalId,
    val description: String,
    val startTime: OffsetDateTime,
    val duration: Duration?,
    val billable: Boolean,
    val workspaceId: WorkspaceId,
    val projectId: ProjectId?,
    val taskId: TaskId?,
    val isDeleted: Boolean,
    val isPomodoro: Boolean,
    val tagIds: Set<TagId>,
    val sharedWith: Set<Invitee>,
    val syncStatus: SyncStatus,
    val permissions: List<Change>
) {
    data class LocalId(override val value: Long) : LocalIdentifier {
        override fun toString(): String = "TimeEntry.LocalId($value)"
    }

    data class ServerId(override val value: Long) : ServerIdentifier {
        override fun toString(): String = "TimeEntry.ServerId($value)"
    }

    /**
     * Edit and Remove are singletons, while Unused carries a free-form label.
     */
    sealed class Change {
        data object Edit : Change()
        data object Remove : Change()
        data class Unused(val label: String) : Change()
    }
}
