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
    override val reminder: ProjectViewModel?,
    override val projectName: String?,
    override val isBillable: Boolean,
    override val tagNames: List<String>,
    val isDeletable: Boolean,
) : ListItemViewModel(),
    TimeEntryInfo {
    private val constraint = ConstrainTopToBottom.NotAddable

    private val status = SyncStatus.InSync

    /**
     * Always reports InSync; the value is fixed when the object is built.
     */
    override fun getSyncStatus(): SyncStatus {
        return status
    }

    /**
     * Every constructor property takes part, so two suggestions with the same id but different
     * content are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OmissionSuggestion) return false

        if (id != other.id) return false
        if (description != other.description) return false
        if (startTime != other.startTime) return false
        if (duration != other.duration) return false
        if (reminder != other.reminder) return false
        if (projectName != other.projectName) return false
        if (isBillable != other.isBillable) return false
        if (tagNames != other.tagNames) return false
        return isDeletable == other.isDeletable
    }

    /**
     * Combines the same fields that equals compares, with null values contributing 0; 31 * result
     * may overflow and wrap, which is harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = id.value.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + (reminder?.hashCode() ?: 0)
        result = 31 * result + (projectName?.hashCode() ?: 0)
        result = 31 * result + isBillable.hashCode()
        result = 31 * result + tagNames.hashCode()
        result = 31 * result + isDeletable.hashCode()
        return result
    }

    override fun toString(): String {
        return "OmissionSuggestionViewModel(id=$id, description=$description, startTime=$startTime, duration=$duration, project=$reminder, taskName=$projectName, billable=$isBillable, tags=$tagNames, isDeletable=$isDeletable)"
    }
}
