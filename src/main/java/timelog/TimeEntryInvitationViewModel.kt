/*
 * Row model for a time entry invitation, with its display fields, the inviter and the invitee
 * count.
 */
package timelog

import app.projectview.ProjectViewModel
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntryInvitation
import java.time.OffsetDateTime

data class TimeEntryInvitationViewModel(
    val id: TimeEntryInvitation.ServerId,
    override val description: String,
    val startTime: OffsetDateTime,
    override val duration: String,
    override val project: ProjectViewModel?,
    override val taskName: String?,
    override val billable: Boolean,
    override val tags: List<String>,
    val isDeletable: Boolean = false,
    val inviteeCount: Int,
    val invitedBy: String
) : ListItemViewModel(), TimeEntryInfo {
    /**
     * Declared in the body, these fixed values stay out of the generated equals, copy and
     * toString.
     */
    override val syncStatus: SyncStatus = SyncStatus.InSync
    val favoriteStatus: AddableState = AddableState.NotAddable
}
