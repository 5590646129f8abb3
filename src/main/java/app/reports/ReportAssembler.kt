/*
 * Builds report data for one workspace: grouped chart segments from a time-entries summary, and a
 * totals report from a totals response. assembleGroupedSummaryReport flattens the summary's
 * subgroups, resolves all their ids through one caller-supplied search, and lets a caller-supplied
 * mapper turn each subgroup into a segment. It then merges segments that share an id and sorts
 * them. searchProjects returns identifiers that are already resolved and fetches only the remote
 * ones. buildTotals is static and reads no instance state.
 */
package app.reports

import api.error.ReportsApi
import app.timeentry2.Client
import app.timeentry2.ClientLocalId
import app.timeentry2.Project
import app.timeentry2.ProjectId
import app.timeentry2.ServerIdentifier
import app.timeentry2.Workspace
import com.weltera.api.models.TimeEntriesSummary
import com.weltera.api.models.TimeEntriesSummarySubGroup
import com.weltera.api.network.models.reports.TotalsResponse
import java.time.Duration
import java.util.Locale
import reporting.Amount
import reporting.GroupedChartSegment
import reporting.ReportsTotalsGroup
import reporting.TotalsReport
import domain.values.OptionalName
import identifier.Identifier
import javax.inject.Inject

/**
 * Orders segments by percentage, largest first, so 60% comes before 40%.
 */
private class ReverseCostComparator : Comparator<GroupedChartSegment> {
    override fun compare(a: GroupedChartSegment, b: GroupedChartSegment): Int {
        return b.percentage.compareTo(a.percentage)
    }
}

/**
 * serverWorkspaceId is the workspace passed to every search made by assembleGroupedSummaryReport.
 */
class ReportAssembler(
    val reportsApiClient: ReportsApi,
    val serverWorkspaceId: Workspace.ServerId,
    val projects: Map<ProjectId, Project>,
    val clients: Map<ClientLocalId, Client>,
    val assets: NeededAssets,
) {
    /**
     * Groups the two injectable constructor arguments; the workspace, project and client maps must
     * be supplied separately.
     */
    class ReportAssemblerDependencies @Inject constructor(
        val reportsApiClient: ReportsApi,
        val assets: NeededAssets,
    )

    /**
     * Fallback texts for subgroups whose entity is not found; SummarySubGroupMapper uses noClient
     * as the name and noColorHex as the color.
     */
    data class NeededAssets(
        val noProject: String,
        val noClient: String,
        val noColorHex: String,
    )

    suspend fun <E, ID : ServerIdentifier> assembleGroupedSummaryReport(
        summary: TimeEntriesSummary,
        toId: (Long) -> ID,
        search: suspend (Workspace.ServerId, List<ID>) -> List<E>,
        toSegment: (TimeEntriesSummarySubGroup, Long, List<E>) -> GroupedChartSegment,
    ): List<GroupedChartSegment> {
        /**
         * Subgroups from every group are pooled, so percentages are relative to the whole summary,
         * not to each group.
         */
        val subGroups = summary.groups.flatMap { it.subGroups }
        /**
         * Subgroups without an id are skipped here; the set removes duplicate ids and keeps
         * first-seen order.
         */
        val ids = subGroups.mapNotNull { it.id }.map(toId).toSet().toList()
        /**
         * A total of zero is passed to the mapper, which must handle it; SummarySubGroupMapper
         * returns 0%.
         */
        val totalSeconds = subGroups.sumOf { it.seconds }
        /**
         * The search is called once even when ids is empty; searchProjects returns an empty list
         * in that case.
         */
        val entities = search(serverWorkspaceId, ids)
        /**
         * Example: id 7 has subgroups of 30 s and 20 s out of 100 s, giving one segment of 50 s
         * and 50%. All null-id subgroups merge into one segment. Names and color come from the
         * first segment.
         */
        return subGroups
            .map { toSegment(it, totalSeconds, entities) }
            .groupBy { it.rawId }
            .flatMap { (rawId, segments) ->
                // Segments sharing an id are merged into one
                listOf(
                    GroupedChartSegment(
                        rawId = rawId,
                        trackedTime = segments.fold(Duration.ZERO) { total, segment ->
                            total.plus(segment.trackedTime)
                        },
                        percentage = segments.fold(0f) { total, segment -> total + segment.percentage },
                        primaryName = segments.first().primaryName,
                        secondaryName = segments.first().secondaryName,
                        color = segments.first().color,
                    )
                )
            }
            .sortedWith(ReverseCostComparator())
    }

    /**
     * Identifiers other than Local and Remote are dropped. Results are the local values followed
     * by the fetched ones, not the input order.
     */
    suspend fun searchProjects(
        workspaceId: Workspace.ServerId,
        ids: List<ServerIdentifier>,
        toIdentifier: (ServerIdentifier) -> Identifier<Any, Any>,
        toProjectById: suspend (Workspace.ServerId, List<Any>) -> List<Any>,
    ): List<Any> {
        // Returns early so toProjectById is never called with an empty list.
        if (ids.isEmpty()) {
            return emptyList()
        }
        val identifiers = ids.map(toIdentifier)
        // Remote values still have to be fetched, Local values are already resolved
        val missing = identifiers.filterIsInstance<Identifier.Remote<Any>>().map { it.value }
        val found = identifiers.filterIsInstance<Identifier.Local<Any>>().map { it.value }
        // Skips the fetch when every identifier is already local.
        if (missing.isEmpty()) {
            return found
        }
        return found + toProjectById(workspaceId, missing)
    }

    companion object {
        /**
         * Builds a totals report with amounts per currency and per-graph-point durations.
         */
        @JvmStatic
        fun buildTotals(totalsResponse: TotalsResponse): TotalsReport {
            return TotalsReport(
                resolution = totalsResponse.resolution,
                amounts = totalsResponse.rates?.groupBy {
                    it.currency.uppercase(Locale.getDefault())
                }?.map {
                    // Amount is the sum of hours times the hourly rate in major units. For
                    // example, 5400 s at 2000 cents gives 1.5 × 20 = 30.0.
                    Amount(
                        amount = it.value.fold(0f) { sum, info ->
                            sum + info.billableSeconds / 3600f * info.hourlyRateInCents / 100f
                        },
                        currency = if (it.key.isNotBlank()) {
                            OptionalName.Value(it.key)
                        } else {
                            OptionalName.Empty
                        }
                    )
                }?.sortedWith(Comparator { p1, p2 ->
                    p1.currency.toString().compareTo(p2.currency.toString())
                }) ?: listOf(),
                groups = totalsResponse.graph.map {
                    ReportsTotalsGroup(
                        total = Duration.ofSeconds(it.seconds),
                        billable = Duration.ofSeconds(it.byRate?.values?.sum() ?: 0L),
                    )
                }.toMutableList(),
            )
        }
    }
}
