/*
 * Immutable list-row model for one time entry: the overridden fields satisfy the shared
 * TimeEntryInfo contract, while the rest carry row-only state such as identity, grouping position
 * and favorite and delete options, all compared by data-class equality.
 */
package timelog

import app.projectview.ProjectViewModel
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntry
import java.time.OffsetDateTime

data class FlatTimeEntryViewModel(
    val id: TimeEntry.LocalId,
    override val description: String,
    val startTime: OffsetDateTime,
    override val duration: String,
    override val project: ProjectViewModel?,
    override val taskName: String?,
    override val billable: Boolean,
    override val tags: List<String>,
    val favoriteStatus: AddableState,
    override val syncStatus: SyncStatus,
    val groupInfo: GroupInfo,
    val isDeletable: Boolean,
    val inviteeCount: Int,
    val showAddProjectInlineItem: Boolean,
) : ListItemViewModel(),
    TimeEntryInfo
