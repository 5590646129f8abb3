package app.reports2

import filters.ReportsFilters
import app.ids.toEntityIds
import loadable.Loadable

class FilterStateUpdater(
  private val action: ReportEvent,
  private val filters: ReportsFilters
) : (ReportsState) -> ReportsState {
  override fun invoke(state: ReportsState): ReportsState {
    // Only built for the saved filters restored event; any other event fails this cast.
    val restored = action as ReportEvent.SavedReportsFiltersRestored

    // Report data is reset so it reloads for the restored filters.
    return state.copy(
        reportsData = Loadable.Uninitialized,
        localState = state.localState.copy(
            restoredReportsWorkspaceId = restored.restoredReportsWorkspaceId
                ?: state.workspaces[state.workspaceKey()]?.serverId,
            dateRange = filters.dateRange,
            selectedDateRangeShortcut = restored.selectedDateRangeShortcut,
            selectedMembers = filters.selectedMembers(),
            selectedGroups = filters.selectedGroups(),
            selectedClients = filters.selectedClientIds().toEntityIds().toSet(),
            selectedProjects = filters.selectedProjectIds().toEntityIds().toSet(),
            billable = filters.billable,
            groupSelectionEntity = filters.groupSelectionEntity
        )
    )
  }
}
