/*
 * Saves a reports summary into one Glance widget's preferences state. Each donut slice and each
 * legend entry is split into keys made from its index, and a count of the entries is stored with
 * them. The workspace id is either stored or cleared, and the failure flag is reset. The loader is
 * bound to a single GlanceId, and each load call rewrites that widget's state inside one
 * updateAppWidgetState transaction.
 */
package app.widgets.reports

import android.content.Context
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import reporting.DonutSlice
import reporting.DonutChartLegendInfo
import app.timeentry2.WorkspaceId
import app.widgets.ReportsSummaryKeys
import app.widgets.ReportsSummaryWidgetState
import app.widgets.ReportsSummaryKeys.sliceKey
import app.widgets.setLegend

internal class ReportsSummaryLoader(
  private val glanceId: GlanceId,
) {
  suspend fun load(
    context: Context,
    donutSlices: List<DonutSlice>,
    reportProjectsLegends: List<DonutChartLegendInfo>,
    summaryForWorkspaceId: WorkspaceId?,
  ) {
    updateAppWidgetState(
      context,
      PreferencesGlanceStateDefinition,
      glanceId
    ) { state ->
      state.toMutablePreferences().apply {
        // The wrapper supplies the legends and the workspace id, while the slices are read
        // straight from the argument.
        val data = ReportsSummaryWidgetState(donutSlices, reportProjectsLegends, summaryForWorkspaceId)
        // The count tells a reader how many indexed slice keys belong to this summary; for
        // example, 3 slices are stored under indices 0, 1 and 2.
        this[ReportsSummaryKeys.donutSlicesCount] = donutSlices.size
        donutSlices.forEachIndexed { index, slice ->
          this[stringPreferencesKey(sliceKey(index, "label"))] = slice.label
          this[stringPreferencesKey(sliceKey(index, "color"))] = slice.color
          // The numeric slice fields are converted to Double so that they fit the double
          // preference keys.
          this[doublePreferencesKey(sliceKey(index, "percentage"))] = slice.percentage.toDouble()
          this[doublePreferencesKey(sliceKey(index, "startAngle"))] = slice.startAngle.toDouble()
          this[doublePreferencesKey(sliceKey(index, "sweepAngle"))] = slice.sweepAngle.toDouble()
        }
        // Legends follow the same pattern as the slices: a count, then the fields written through
        // setLegend for each index.
        this[ReportsSummaryKeys.legendsCount] = data.reportProjectsLegends.size
        data.reportProjectsLegends.forEachIndexed { index, info ->
          setLegend(index, "projectName", info.projectName)
          setLegend(index, "projectColorHex", info.projectColorHex)
          setLegend(index, "percentage", info.percentage)
          setLegend(index, "duration", info.duration)
        }
        // Without a workspace the stored id is removed instead of kept.
        val lastRequestWorkspaceId = data.summaryForWorkspaceId?.value
        if (lastRequestWorkspaceId == null) {
          remove(ReportsSummaryKeys.lastRequestWorkspaceId)
        } else {
          this[ReportsSummaryKeys.lastRequestWorkspaceId] = lastRequestWorkspaceId
        }
        // Every successful write sets the failure flag back to false.
        this[ReportsSummaryKeys.reportsFailedToLoad] = false
      }
    }
  }
}
