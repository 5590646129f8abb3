/*
 * Writes the reports summary widget's data into a copy of the preferences. Each slice and legend
 * goes under indexed keys next to a count, the workspace id goes under its own key, and the error
 * flag is always written.
 */
package settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.timeentry2.WorkspaceId
import app.widgets.ReportsSummaryKeys
import app.widgets.setLegend
import reporting.DonutChartLegendInfo
import reporting.DonutSlice

/**
 * The app's preferences (its DataStore<Preferences>), where the reports summary widget's worker
 * keeps what it fetched, under [ReportsSummaryKeys].
 */
typealias AppSettings = Preferences

/** These settings with the reports summary's given parts replaced; the parts left null stay as they were. */
fun AppSettings.copy(
    content: List<DonutSlice>? = null,
    donutChartsLegends: List<DonutChartLegendInfo>? = null,
    serverWorkspaceId: WorkspaceId? = null,
    hasError: Boolean,
): AppSettings = toMutablePreferences().apply {
    // A list of three slices writes the count 3 and fifteen keys, five per slice. When a new list
    // is shorter, slices past it keep their old keys and only the count changes.
    if (content != null) {
        this[ReportsSummaryKeys.donutSlicesCount] = content.size
        content.forEachIndexed { index, slice ->
            this[stringPreferencesKey(ReportsSummaryKeys.sliceKey(index, "label"))] = slice.label
            this[stringPreferencesKey(ReportsSummaryKeys.sliceKey(index, "color"))] = slice.color
            // These values are stored as doubles under double preference keys.
            this[doublePreferencesKey(ReportsSummaryKeys.sliceKey(index, "percentage"))] = slice.percentage.toDouble()
            this[doublePreferencesKey(ReportsSummaryKeys.sliceKey(index, "startAngle"))] = slice.startAngle.toDouble()
            this[doublePreferencesKey(ReportsSummaryKeys.sliceKey(index, "sweepAngle"))] = slice.sweepAngle.toDouble()
        }
    }
    if (donutChartsLegends != null) {
        // Each legend writes four values through setLegend under its index.
        this[ReportsSummaryKeys.legendsCount] = donutChartsLegends.size
        donutChartsLegends.forEachIndexed { index, info ->
            setLegend(index, "projectName", info.projectName)
            setLegend(index, "projectColorHex", info.projectColorHex)
            setLegend(index, "percentage", info.percentage)
            setLegend(index, "duration", info.duration)
        }
    }
    if (serverWorkspaceId != null) this[ReportsSummaryKeys.lastRequestWorkspaceId] = serverWorkspaceId.value
    // Written on every copy, so a call that passes no parts still records the error flag.
    this[ReportsSummaryKeys.reportsFailedToLoad] = hasError
}
