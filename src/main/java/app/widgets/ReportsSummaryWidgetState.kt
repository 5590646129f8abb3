/*
 * Plain holder of the reports widget's chart and legend data.
 */
package app.widgets

import app.timeentry2.WorkspaceId
import reporting.DonutChartLegendInfo
import reporting.DonutSlice

/**
 * What the reports summary widget shows: this week's tracked time by project as donut slices and
 * their legend, fetched for the user's default workspace.
 */
data class ReportsSummaryWidgetState(
    val donutSlices: List<DonutSlice>,
    val reportProjectsLegends: List<DonutChartLegendInfo>,
    val summaryForWorkspaceId: WorkspaceId?,
) {
    /**
     * EMPTY is a state with no slices, no legend entries and no workspace.
     */
    companion object {
        val EMPTY = ReportsSummaryWidgetState(emptyList(), emptyList(), null)
    }
}
