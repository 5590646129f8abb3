package app.sync.api

import app.timeentry2.Workspace
import filters.ReportsFilters
import reporting.DateRangeShortcut

/**
 * Keeps the reports filters of each workspace.
 */
interface ReportsFiltersSaver {
    /**
     * The filters and the date range shortcut saved for the workspace; nulls when nothing was
     * saved for it.
     */
    suspend fun load(workspaceId: Workspace.ServerId): Pair<ReportsFilters?, DateRangeShortcut?>

    /** Keeps the filters and the date range shortcut for the workspace, replacing what was saved. */
    suspend fun save(workspaceId: Workspace.ServerId, state: ReportsFilters, selectedDateRangeShortcut: DateRangeShortcut?)
}
