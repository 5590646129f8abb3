/*
 * Holds an editable snapshot of one time entry or a merged group of them, built from TimeEntry
 * values by the nested factory or blank by the companion helpers. Each instance keeps an
 * originalTimeEntry copy of its starting values, so edits made through copy() can be detected by
 * hasChanges. A group sums durations, combines sync errors and permissions, and can never be
 * shared.
 */
package app.timeentry2

import java.time.Duration
import java.time.OffsetDateTime

/**
 * The default originalTimeEntry is built from the other arguments with its own original set to
 * null, so later copy() calls keep the starting values.
 */
data class EditableTimeEntry(
    val ids: List<TimeEntryLocalId> = emptyList(),
    val workspaceId: Workspace.LocalId,
    val description: String = "",
    val startTime: OffsetDateTime? = null,
    val duration: Duration? = null,
    val billable: Boolean = false,
    /** Whether the time entry is public shared time entry or not. */
    val `public`: Boolean = false,
    val projectId: ProjectId? = null,
    val taskId: Task.LocalId? = null,
    val tagIds: Set<Tag.LocalId> = emptySet(),
    val sharedWith: Set<Invitee> = emptySet(),
    val syncError: SyncError? = null,
    val type: EntityType = EntityType.RegularTimeEntry,
    val deletable: Boolean = true,
    val modifiable: Boolean = true,
    /** Original time entry for comparison during edits. Defaults to a copy of the initial values. */
    val originalTimeEntry: EditableTimeEntry? = EditableTimeEntry(
        ids = ids,
        workspaceId = workspaceId,
        description = description,
        startTime = startTime,
        duration = duration,
        billable = billable,
        projectId = projectId,
        taskId = taskId,
        tagIds = tagIds,
        sharedWith = sharedWith,
        syncError = syncError,
        type = type,
        deletable = deletable,
        modifiable = modifiable,
        originalTimeEntry = null,
    ),
) {

    /**
     * Declared in the body, so these flags stay out of equals and copy.
     */
    val isPomodoro: Boolean = type == EntityType.Pomodoro
    val isFavorite: Boolean = type == EntityType.Favorite

    init {
        // A group must have no invitees: two ids with one invitee throws IllegalArgumentException,
        // while a single id with invitees passes.
        require(!(ids.size > 1 && sharedWith.isNotEmpty())) {
            "Group TEs can't be shared"
        }
    }

    /** Returns true if any fields that can be edited have changed. */
    fun hasChanges(): Boolean {
        // Compare all fields except originalTimeEntry itself.
        val currentWithoutOriginal = copy(originalTimeEntry = null)
        // Data class equality covers every constructor field, and the default original has a null
        // originalTimeEntry, so clearing it here lets only real edits make this true.
        return currentWithoutOriginal != originalTimeEntry
    }

    /**
     * Ignores start time, duration, ids and type, and trims descriptions, so "Email " matches a
     * stored "Email".
     */
    fun matches(timeEntry: TimeEntry): Boolean {
        return workspaceId == timeEntry.workspaceId &&
                (description.trim()) == (timeEntry.description.trim()) &&
                billable == timeEntry.billable &&
                projectId == timeEntry.projectId &&
                taskId == timeEntry.taskId &&
                tagIds == timeEntry.tagIds &&
                sharedWith == timeEntry.sharedWith
    }

    /**
     * An edited entry that still holds its own id is not counted as new.
     */
    fun isNewFor(te: TimeEntry) = !matches(te) && te.id !in ids

    object EditableTimeEntryFactory {

        fun fromTimeEntries(timeEntries: Collection<TimeEntry>): EditableTimeEntry {
            // first() throws NoSuchElementException on an empty collection; shared fields come
            // from this one entry.
            val anyTe = timeEntries.first()
            // Durations are summed (10 min and 25 min give 35 min), invitees stay empty so the
            // group rule holds, and deletable or modifiable need the permission on every entry.
            return EditableTimeEntry(
                ids = timeEntries.map { it.id },
                workspaceId = anyTe.workspaceId,
                description = anyTe.description,
                duration = timeEntries.fold(Duration.ZERO) { total, te -> total.plus(te.duration) },
                billable = anyTe.billable,
                projectId = anyTe.projectId,
                taskId = anyTe.taskId,
                tagIds = anyTe.tagIds,
                syncError = timeEntries.let {
                    // One failed sync in the group marks the whole group with SomeOfGroupFailedToSync
                    // rather than the specific error.
                    if (it.find { it.syncStatus is SyncStatus.SyncFailed } != null) SyncError.SomeOfGroupFailedToSync
                    else null
                },
                deletable = timeEntries.all { it.permissions.contains(TimeEntry.Change.Remove) },
                modifiable = timeEntries.all { it.permissions.contains(TimeEntry.Change.Edit) },
            )
        }

        fun fromTimeEntry(timeEntry: TimeEntry): EditableTimeEntry {
            // An id equal to TimeEntryLocalId(0) yields an empty ids list.
            return EditableTimeEntry(
                ids = if (timeEntry.id != TimeEntryLocalId(0)) listOf(timeEntry.id) else emptyList(),
                workspaceId = timeEntry.workspaceId,
                description = timeEntry.description,
                startTime = timeEntry.startTime,
                duration = timeEntry.duration,
                billable = timeEntry.billable,
                projectId = timeEntry.projectId,
                taskId = timeEntry.taskId,
                tagIds = timeEntry.tagIds,
                sharedWith = timeEntry.sharedWith,
                syncError = (timeEntry.syncStatus as? SyncStatus.SyncFailed)?.error,
                deletable = timeEntry.permissions.contains(TimeEntry.Change.Remove),
                modifiable = timeEntry.permissions.contains(TimeEntry.Change.Edit),
            )
        }
    }

    companion object {
        fun empty(workspaceId: Workspace.LocalId) = EditableTimeEntry(workspaceId = workspaceId)

        fun emptyFavorite(workspaceId: Workspace.LocalId) = EditableTimeEntry(workspaceId = workspaceId, type = EntityType.Favorite)

        /**
         * Sets only a start time, leaving duration null.
         */
        fun emptyRunning(workspaceId: Workspace.LocalId, startTime: OffsetDateTime) =
            EditableTimeEntry(workspaceId = workspaceId, startTime = startTime)

        fun fromSingle(timeEntry: TimeEntry) = EditableTimeEntryFactory.fromTimeEntry(timeEntry)
    }
}
