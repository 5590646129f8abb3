/*
 * Flat key scheme for keeping the reports summary widget's lists in Preferences. Counts hold the
 * list sizes, and each item field gets its own key built from its index and field name.
 */
package app.widgets

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** The preference keys under which the reports summary widget's fetched data is kept. */
object ReportsSummaryKeys {
    /**
     * The counts tell a reader how many indexed keys to read, so each must be written together
     * with its items.
     */
    val donutSlicesCount = intPreferencesKey("reports_summary_donut_slices_count")
    val legendsCount = intPreferencesKey("reports_summary_legends_count")
    val lastRequestWorkspaceId = longPreferencesKey("reports_summary_last_request_workspace_id")
    /**
     * Kept apart from the data keys, so a failed fetch can be flagged without touching stored
     * slices and legends.
     */
    val reportsFailedToLoad = booleanPreferencesKey("reports_summary_failed_to_load")

    /** The key name of one field of the donut slice at [index]. */
    fun sliceKey(index: Int, field: String): String = "reports_summary_slice_${index}_$field"

    /** The key name of one field of the legend row at [index]. */
    fun legendKey(index: Int, field: String): String = "reports_summary_legend_${index}_$field"
}

/**
 * Builds the key name on every call, and the same index and field always give the same key: index
 * 2 and field name give reports_summary_legend_2_name.
 */
fun MutablePreferences.setLegend(index: Int, field: String, value: String) {
    this[stringPreferencesKey(ReportsSummaryKeys.legendKey(index, field))] = value
}

/**
 * A missing key reads as an empty string, so an absent field looks like an empty one.
 */
fun Preferences.getLegend(index: Int, field: String): String =
    this[stringPreferencesKey(ReportsSummaryKeys.legendKey(index, field))].orEmpty()

/**
 * Slice values are stored as doubles and narrowed to Float; a missing key reads as 0.
 */
fun Preferences.getSliceValue(index: Int, field: String): Float =
    (this[doublePreferencesKey(ReportsSummaryKeys.sliceKey(index, field))] ?: 0.0).toFloat()
