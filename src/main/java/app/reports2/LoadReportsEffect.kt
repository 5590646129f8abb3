/*
 * Loads the summary report for a workspace by requesting totals and grouped summary data in
 * parallel from ReportsApi with the applied filters. ReportAssembler shapes each result, and the
 * two are combined into ReportData. Once both results arrive, reportsFilterSaver.checkPermission
 * is called with the workspace id, filters and reportsStore, and then ReportLoaded is returned. An
 * exception from either request, from assembly or from that call becomes ReportFailed. The Factory
 * holds the shared dependencies and builds a new assembler for the given workspace on each create.
 */
package app.reports2

import api.error.ReportsApi
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.reports.ClientIdWrapper
import app.reports.ProjectIdWrapper
import app.reports.ProjectSegmentMapper
import app.reports.ReportAssembler
import app.reports.SearchProjectsReference
import app.sync.api.PermissionRepository
import app.timeentry2.Feature
import app.timeentry2.Workspace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import reportfilters.SummaryGrouping
import reporting.DateRangeShortcut
import reporting.ReportData

class LoadReportsEffect(
    private val dispatcherProvider: DispatcherProvider,
    private val reportsFilterSaver: PermissionRepository,
    private val reportsApiClient: ReportsApi,
    private val filters: AppliedFiltersSelection,
    private val reportsStore: DateRangeShortcut,
    private val workspace: Workspace,
    private val reportAssembler: ReportAssembler
) : Effect<ReportEvent> {

    class Factory(
        private val dispatcherProvider: DispatcherProvider,
        private val reportsFilterSaver: PermissionRepository,
        private val reportsApiClient: ReportsApi,
        private val reportAssemblerFactory: ReportAssembler.Factory
    ) {
        fun create(
            filters: AppliedFiltersSelection,
            reportsStore: DateRangeShortcut,
            workspace: Workspace
        ): LoadReportsEffect =
            LoadReportsEffect(
                dispatcherProvider,
                reportsFilterSaver,
                reportsApiClient,
                filters,
                reportsStore,
                workspace,
                reportAssemblerFactory.create(workspace)
            )
    }

    override suspend fun execute(): ReportEvent {
        // SupervisorJob keeps a failure in one async from cancelling the other; the exception
        // stays in its Deferred until await rethrows it inside the try below.
        val scope = CoroutineScope(dispatcherProvider.io + SupervisorJob())

        // The filter sets are converted to lists once, and both requests share these values.
        val userIds = filters.reportFilters.userIds.toList()
        val userGroupIds = filters.reportFilters.userGroupIds.toList()
        val projectIds = filters.reportFilters.projectIds.toList()
        val clientIds = filters.reportFilters.clientIds.toList()
        // Billable rates are sent only when the workspace has the BillableRates feature; otherwise
        // null is passed to both requests.
        val billableRates = filters.reportFilters.billableRates.takeIf { workspace.features.contains(Feature.BillableRates) }
        val dateRange = filters.reportFilters.dateRange
        val summaryGrouping = filters.reportFilters.grouping

        // Starts immediately and runs concurrently with the grouped-summary request below.
        val totals = scope.async {
            val totals = reportsApiClient.fetchTotals(
                userIds,
                userGroupIds,
                projectIds,
                clientIds,
                billableRates,
                workspace.serverId,
                dateRange.start,
                dateRange.end
            )

            reportAssembler.buildTotals(totals)
        }

        val groupedChartSegments = scope.async {
            val groups = reportsApiClient.fetchTimeEntriesSummary(
                userIds,
                userGroupIds,
                projectIds,
                clientIds,
                billableRates,
                workspace.serverId,
                dateRange.start,
                dateRange.end,
                summaryGrouping
            )
            // The grouping is checked only after the summary fetch has completed. Any grouping
            // other than Project or Client throws inside the async, which surfaces at await and
            // yields ReportFailed.
            when (summaryGrouping) {
                SummaryGrouping.Project -> reportAssembler.assembleGroupedSummaryReport(
                    groups,
                    ClientIdWrapper,
                    SearchProjectsReference(reportAssembler),
                    ProjectSegmentMapper(reportAssembler)
                )
                // Client grouping mirrors the Project case, swapping in ProjectIdWrapper and the
                // assembler's searchClients and toClientSegment as method references.
                SummaryGrouping.Client -> reportAssembler.assembleGroupedSummaryReport(
                    groups,
                    ProjectIdWrapper,
                    reportAssembler::searchClients,
                    reportAssembler::toClientSegment
                )
                else -> throw IllegalStateException("Grouping by $summaryGrouping is not supported")
            }
        }

        // Totals are awaited first, so if they fail, the grouped Deferred is not awaited here.
        return try {
            val reportData = ReportData(
                totals = totals.await(),
                groupedSummaryData = groupedChartSegments.await()
            )
            // Runs only after both results are ready; if it throws, the assembled data is dropped
            // and ReportFailed is returned instead.
            reportsFilterSaver.checkPermission(workspace.serverId, filters.reportFilters, reportsStore)
            ReportEvent.ReportLoaded(reportData)
        } catch (e: Exception) {
            ReportEvent.ReportFailed(e)
        }
    }
}
