/*
 * Models a suggested time entry with a start time and display fields, exposed through
 * TimeEntryInfo for list rendering. Instances compare by value over their nine constructor
 * properties, while favoriteStatus and syncStatus are fixed constants.
 */
package timelog

import app.projectview.ProjectViewModel
import app.timeentry2.OmissionSuggestionId
import app.timeentry2.SyncStatus
import java.time.OffsetDateTime

class OmissionSuggestion(
    val id: OmissionSuggestionId,
    override val description: String,
    val startTime: OffsetDateTime,
    override val duration: String,
    override val project: ProjectViewModel?,
    override val taskName: String?,
    override val billable: Boolean,
    override val tags: List<String>,
    val isDeletable: Boolean,
) : ListItemViewModel(),
    TimeEntryInfo {
    /**
     * Fixed at NotAddable for every instance and excluded from equals and hashCode.
     */
    val favoriteStatus: AddableState = AddableState.NotAddable

    /**
     * Always reports InSync, whatever the other fields hold.
     */
    override val syncStatus: SyncStatus = SyncStatus.InSync

    /**
     * Two suggestions are equal only when all nine constructor properties match, checked in
     * declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OmissionSuggestion) return false

        if (id != other.id) return false
        if (description != other.description) return false
        if (startTime != other.startTime) return false
        if (duration != other.duration) return false
        if (project != other.project) return false
        if (taskName != other.taskName) return false
        if (billable != other.billable) return false
        if (tags != other.tags) return false
        return isDeletable == other.isDeletable
    }

    override fun hashCode(): Int {
        // Each field is folded in as 31 * result + hash; a null project or taskName contributes 0.
        var result = id.id.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + (project?.hashCode() ?: 0)
        result = 31 * result + (taskName?.hashCode() ?: 0)
        result = 31 * result + billable.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + isDeletable.hashCode()
        return result
    }

    /**
     * Lists the nine constructor properties, leaving out the two fixed ones.
     */
    override fun toString(): String {
        return "OmissionSuggestionViewModel(id=$id, description=$description, startTime=$startTime, duration=$duration, project=$project, taskName=$taskName, billable=$billable, tags=$tags, isDeletable=$isDeletable)"
    }
}
