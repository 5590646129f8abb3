/*
 * Holds a suggested set of time-entry attributes (project, task, tags, billable flag, workspace)
 * with an accuracy score and last-seen time, and turns it into an editable time entry. Equality
 * and hashing are written by hand over all seven properties, so suggestions with equal fields
 * match in sets and maps.
 */
package app.timeentry2

import java.time.Duration
import java.time.OffsetDateTime

class CalendarEventSuggestion(
    val accuracy: Float,
    val billable: Boolean,
    val lastSeen: OffsetDateTime?,
    val projectId: Project.ProjectId?,
    val tagIds: List<Tag.LocalId>?,
    val taskId: Task.LocalId?,
    val workspaceId: Workspace.LocalId,
) {

    object TimeEntryFactory {
        /**
         * Starts from an entry built with only the workspace, then copies in the caller's text and
         * times plus the suggestion's fields; the tag list becomes a set, so null and empty both
         * give an empty set and duplicates collapse.
         */
        fun createTimeEntry(
            suggestion: CalendarEventSuggestion,
            description: String,
            startTime: OffsetDateTime,
            duration: Duration,
        ): EditableTimeEntry = EditableTimeEntry(workspaceId = suggestion.workspaceId).copy(
            description = description,
            startTime = startTime,
            duration = duration,
            billable = suggestion.billable,
            projectId = suggestion.projectId,
            taskId = suggestion.taskId,
            tagIds = (suggestion.tagIds ?: emptyList()).toSet(),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarEventSuggestion) return false

        // Uses compareTo rather than ==, so two NaN accuracies count as equal while 0.0 and -0.0
        // do not, which agrees with Float.hashCode below.
        if (accuracy.compareTo(other.accuracy) != 0) return false
        if (billable != other.billable) return false
        if (lastSeen != other.lastSeen) return false
        if (projectId != other.projectId) return false
        if (tagIds != other.tagIds) return false
        if (taskId != other.taskId) return false
        if (workspaceId != other.workspaceId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accuracy.hashCode()
        result = 31 * result + billable.hashCode()
        result = 31 * result + (lastSeen?.hashCode() ?: 0)
        result = 31 * result + (projectId?.hashCode() ?: 0)
        result = 31 * result + (tagIds?.hashCode() ?: 0)
        result = 31 * result + (taskId?.hashCode() ?: 0)
        result = 31 * result + workspaceId.hashCode()
        return result
    }

    override fun toString(): String =
        "CalendarEventDetailsSuggestion(accuracy=$accuracy, billable=$billable, lastSeen=$lastSeen, projectId=$projectId, tagIds=$tagIds, taskId=$taskId, workspaceId=$workspaceId)"
}
