/*
 * Builds one report per call. execute switches to the I/O dispatcher, sends the totals and summary
 * requests with one filter set, and turns each summary group into a chart segment with its share
 * of the summed seconds. It then saves the filters and answers with a single event. Factory holds
 * the injected services, and create adds one load's state, workspace and date range selection, so
 * each load is a new effect.
 */
package com.weltera.reports.domain

import app.reports.ReportAssembler
import app.reports2.ReportEvent
import app.reports2.ReportsState
import app.timeentry2.Project
import app.sync.api.ReportsFiltersSaver
import app.timeentry2.WorkspaceId
import com.weltera.api.clients.ReportsApiClient
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import filters.ReportsFilters
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.withContext
import reporting.GroupedChartSegment
import reporting.ReportData

/**
 * Loads the totals and the per-project summary of the chosen workspace for one date range and the
 * screen's filters, and answers with ReportLoaded, or ReportFailed when any request fails. Both
 * cover the same entries (every member's unless the filters name members), so the total and the
 * per-project breakdown agree. Once both have arrived, the filters are saved for the workspace, so
 * the screen restores them when it appears again.
 */
class LoadReportsEffect(
    private val dispatcherProvider: DispatcherProvider,
    private val reportsApiClient: ReportsApiClient,
    private val assets: ReportAssembler.NeededAssets,
    private val state: ReportsState,
    private val workspaceId: WorkspaceId,
    private val dateRangeSelection: DateRangeSelection,
    private val reportsFiltersSaver: ReportsFiltersSaver,
) : Effect<ReportEvent> {

    /**
     * Every effect from one Factory shares its API client, assets and saver; only create's three
     * arguments differ from load to load.
     */
    class Factory @Inject constructor(
        private val dispatcherProvider: DispatcherProvider,
        private val reportsApiClient: ReportsApiClient,
        private val assets: ReportAssembler.NeededAssets,
        private val reportsFiltersSaver: ReportsFiltersSaver,
    ) {
        fun create(state: ReportsState, workspaceId: WorkspaceId, dateRangeSelection: DateRangeSelection): LoadReportsEffect =
            LoadReportsEffect(dispatcherProvider, reportsApiClient, assets, state, workspaceId, dateRangeSelection, reportsFiltersSaver)
    }

    /**
     * Every step below sits inside the try, so execute returns normally. A missing workspace, a
     * failed request and a failed save all end as ReportFailed carrying the exception.
     */
    override suspend fun execute(): ReportEvent = withContext(dispatcherProvider.io) {
        try {
            val dateRange = dateRangeSelection.dateRange
            // From here workspaceId is the workspace's server id, shadowing the local id passed
            // in, and both requests and the filter save receive it. getValue throws when the state
            // holds no such workspace.
            val workspaceId = state.workspaces.getValue(workspaceId).serverId
            // Both requests take the same filters, so the total and the per-project breakdown count
            // the same entries. An open range (only its first day picked) ends where it starts.
            val filters = state.reportFilters(dateRange)
            val totals = reportsApiClient.getWorkspaceTotals(workspaceId, filters)
            val summaries = reportsApiClient.getTimeEntriesSummary(workspaceId, filters).groups
            // The total counts every group's subgroups, so the segments' shares add up to 100. For
            // example, groups of 3600 and 1200 seconds give 75 and 25.
            val totalSeconds = summaries.sumOf { group -> group.subGroups.sumOf { it.seconds } }
            val segments = summaries.map { summary ->
                val trackedSeconds = summary.subGroups.sumOf { it.seconds }
                // The entries without a project come as group 0.
                val projectId = summary.id.takeIf { it != 0L }?.let { Project.ServerId(it) }
                // A group whose id matches no stored project's server id gets the no-project name
                // and colour, and so does group 0. The non-null check stops a null projectId from
                // matching a project that has no server id yet.
                val project = state.projects.values.find { it.serverId != null && it.serverId == projectId }
                // With no tracked seconds every share is 0, not the NaN a float division by zero
                // would give. secondaryName stays null when there is no project, no client id, or
                // no such client in the state.
                GroupedChartSegment(
                    rawId = projectId?.value,
                    trackedTime = Duration.ofSeconds(trackedSeconds),
                    percentage = if (totalSeconds == 0L) 0f else 100 * (trackedSeconds.toFloat() / totalSeconds),
                    primaryName = project?.name ?: assets.noProject,
                    secondaryName = project?.clientId?.let { state.clients[it]?.name },
                    color = project?.color ?: assets.noColorHex,
                )
            }.sortedByDescending { it.percentage }
            // This runs only after both results arrive; if it throws, the loaded data is dropped
            // and ReportFailed is returned.
            reportsFiltersSaver.save(
                workspaceId,
                ReportsFilters(dateRange, filters.userIds, filters.userGroupIds, filters.projectIds, filters.clientIds, filters.billableRates, state.localState.groupSelectionEntity),
                state.localState.selectedDateRangeShortcut
            )
            // The segments arrive with the largest share first, and the totals response goes
            // through ReportAssembler.buildTotals.
            ReportEvent.ReportLoaded(ReportData(ReportAssembler.buildTotals(totals), segments))
        } catch (e: Exception) {
            ReportEvent.ReportFailed(e)
        }
    }
}
