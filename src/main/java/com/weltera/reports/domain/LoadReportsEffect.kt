package com.weltera.reports.domain

import app.reports.ReportAssembler
import app.reports2.ReportEvent
import app.reports2.ReportsState
import app.selection.DateRange
import com.weltera.api.clients.ReportsApiClient
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.withContext
import reporting.GroupedChartSegment
import reporting.ReportData

/**
 * Loads the totals and the per-project summary of the default workspace for one date range and
 * answers with ReportLoaded, or ReportFailed when any request fails.
 */
class LoadReportsEffect(
    private val dispatcherProvider: DispatcherProvider,
    private val reportsApiClient: ReportsApiClient,
    private val assets: ReportAssembler.NeededAssets,
    private val state: ReportsState,
    private val dateRange: DateRange,
) : Effect<ReportEvent> {

    class Factory @Inject constructor(
        private val dispatcherProvider: DispatcherProvider,
        private val reportsApiClient: ReportsApiClient,
        private val assets: ReportAssembler.NeededAssets,
    ) {
        fun create(state: ReportsState, dateRange: DateRange): LoadReportsEffect =
            LoadReportsEffect(dispatcherProvider, reportsApiClient, assets, state, dateRange)
    }

    override suspend fun execute(): ReportEvent = withContext(dispatcherProvider.io) {
        try {
            val workspaceId = state.workspaces.getValue(state.workspaceKey()).serverId
            // An open range (only its first day picked) ends where it starts.
            val end = dateRange.end ?: dateRange.start
            val totals = reportsApiClient.getTotals(state.user.id, workspaceId, dateRange.start, end)
            val summaries = reportsApiClient.getProjectSummary(workspaceId, dateRange.start, end)
            val totalSeconds = summaries.sumOf { it.trackedSeconds }
            val segments = summaries.map { summary ->
                val project = state.projects.values.find { it.serverId != null && it.serverId == summary.projectId }
                GroupedChartSegment(
                    rawId = summary.projectId?.value,
                    trackedTime = Duration.ofSeconds(summary.trackedSeconds),
                    percentage = if (totalSeconds == 0L) 0f else 100 * (summary.trackedSeconds.toFloat() / totalSeconds),
                    primaryName = project?.name ?: assets.noProject,
                    secondaryName = project?.clientId?.let { state.clients[it]?.name },
                    color = project?.color ?: assets.noColorHex,
                )
            }.sortedByDescending { it.percentage }
            ReportEvent.ReportLoaded(ReportData(ReportAssembler.buildTotals(totals), segments))
        } catch (e: Exception) {
            ReportEvent.ReportFailed(e)
        }
    }
}
