/*
 * Applies restored saved filters to reports state: report data goes back to uninitialized, and the
 * local date range, shortcut, member, group, client, project, billable and grouping selections are
 * replaced.
 */
package app.reports2

import filters.ReportsFilters
import identifier.Identifier
import loadable.Loadable

class FilterStateUpdater(
  private val action: ReportEvent,
  private val filters: ReportsFilters
) : (ReportsState) -> ReportsState {
  override fun invoke(state: ReportsState): ReportsState {
    // Any other event type throws ClassCastException here.
    val restored = action as ReportEvent.SavedReportsFiltersRestored

    // A missing workspace id falls back to the current workspace's server id; client and project
    // ids become remote identifiers.
    return state.copy(
        reportData = Loadable.Uninitialized,
        localState = state.localState.copy(
            restoredReportsWorkspaceId = restored.workspaceServerId
                ?: state.workspaces[state.workspaceKey()]?.serverId,
            dateRange = filters.dateRange,
            selectedDateRangeShortcut = restored.selectedDateRangeShortcut,
            selectedMembers = filters.users,
            selectedGroups = filters.userGroups,
            selectedClients = filters.clients.map { Identifier.Remote(it) }.toSet(),
            selectedProjects = filters.projects.map { Identifier.Remote(it) }.toSet(),
            billable = filters.billable,
            groupSelectionEntity = filters.groupSelectionEntity
        )
    )
  }
}
