/*
 * Row model for a group of time entries, holding both the member ids and their per-entry row
 * models. It also carries the shared display fields required by TimeEntryInfo, plus expansion,
 * favorite and deletion state.
 */
package timelog

import app.projectview.ProjectViewModel
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntry

data class TimeEntryGroupViewModel(
    val groupId: GroupId,
    val timeEntryIds: List<TimeEntry.LocalId>,
    val flatTimeEntryViewModels: List<FlatTimeEntryViewModel>,
    val showAddProjectInlineItem: Boolean,
    val isExpanded: Boolean,
    override val description: String,
    override val duration: String,
    override val project: ProjectViewModel?,
    override val taskName: String?,
    override val billable: Boolean,
    override val tags: List<String>,
    val favoriteStatus: AddableState,
    override val syncStatus: SyncStatus,
    val isDeletable: Boolean
) : ListItemViewModel(), TimeEntryInfo
