/*
 * Holds a goal's fields while it is edited, plus a snapshot of the starting values in originalGoal
 * so edits can be detected. Blank goals come from create, and existing ones come from fromGoal,
 * which also turns permissions and a failed sync status into fields. A data-class copy keeps the
 * existing originalGoal, so later edits are compared against the starting state. hasChanges
 * reports edits, and isValid checks the name and target.
 */
package app.timeentry2

import java.time.Duration
import java.time.LocalDate

/**
 * Editable form of a goal. Unless given, originalGoal snapshots the other fields at construction.
 */
data class EditableGoal(
    val workspaceId: WorkspaceId,
    val userId: UserId,
    val id: Goal.LocalId? = null,
    val name: String = "",
    val icon: Goal.Icon = Goal.Icon.Radar,
    val targetDuration: Duration? = null,
    val billable: Boolean? = null,
    val projectIds: Set<ProjectId> = emptySet(),
    val tagIds: Set<TagId> = emptySet(),
    val taskIds: Set<TaskId> = emptySet(),
    val recurrence: RecurrenceType = RecurrenceType.Weekly,
    val comparison: ComparisonType = ComparisonType.MoreThan,
    val startDate: LocalDate?,
    val endDate: LocalDate? = null,
    val isDeletable: Boolean = true,
    val modifiable: Boolean = true,
    val error: SyncError? = null,
    // Snapshot of the initial state, used to detect edits
    val originalGoal: EditableGoal? = EditableGoal(
        workspaceId, userId, id, name, icon, targetDuration, billable, projectIds, tagIds,
        taskIds, recurrence, comparison, startDate, endDate, isDeletable, modifiable, error,
        originalGoal = null
    ),
) {
    fun hasChanges(): Boolean {
        // Both sides have originalGoal null, so equals compares only the editable fields. For
        // example, renaming via copy(name = "Run") gives true, and renaming back gives false. An
        // explicitly null originalGoal always yields true.
        return !copy(originalGoal = null).equals(originalGoal)
    }

    /**
     * Valid only with a non-blank name and a target above zero and at most Goal.weekDuration; a
     * null target is invalid.
     */
    fun isValid() =
        name.isNotBlank()
                && targetDuration != null
                && targetDuration > Duration.ZERO
                && targetDuration <= Goal.weekDuration

    /**
     * Named Factory, but called as EditableGoal.create or EditableGoal.fromGoal.
     */
    companion object Factory {
        fun create(userId: UserId, workspaceId: WorkspaceId, startDate: LocalDate): EditableGoal {
            // Other fields take defaults (weekly, more-than, no target, no id). Because the
            // snapshot holds the same values, hasChanges is false until edited, and isValid is
            // false until a name and target are set.
            return EditableGoal(
                workspaceId = workspaceId,
                userId = userId,
                startDate = startDate,
            )
        }

        fun fromGoal(goal: Goal): EditableGoal {
            // The permission sets become flags, which are kept in the snapshot too.
            val isDeletable = goal.permissions.contains(Goal.Permission.Remove)
            val modifiable = goal.permissions.contains(Goal.Permission.Update)

            return EditableGoal(
                workspaceId = goal.workspaceId,
                userId = goal.userId,
                id = goal.id,
                name = goal.name,
                icon = goal.icon,
                targetDuration = goal.targetDuration,
                billable = goal.billable,
                projectIds = goal.projectIds,
                tagIds = goal.tagIds,
                taskIds = goal.taskIds,
                recurrence = goal.recurrence,
                comparison = goal.comparison,
                startDate = goal.startDate,
                endDate = goal.endDate,
                isDeletable = isDeletable,
                modifiable = modifiable,
                error = (goal.syncStatus as? SyncStatus.SyncFailed)?.error,
            )
        }
    }
}
