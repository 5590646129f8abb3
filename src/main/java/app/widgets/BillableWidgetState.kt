/*
 * Stores and restores the billable widget's fetched figures in a Preferences DataStore. writeTo
 * puts each field under its own key in a MutablePreferences, as DataStore's edit hands out.
 * readFrom rebuilds the state and treats the workspace key as the sign that a fetch was saved. The
 * error flag is the only public key, so other code can mark a failed fetch without rewriting the
 * figures.
 */
package app.widgets

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.timeentry2.Workspace
import java.time.Duration

/**
 * What the billable widget shows: today's billable time and the billable amounts (formatted, with
 * their currency) of today, yesterday, this and last week and this month, fetched for the user's
 * default workspace. It is kept in the app's preferences between the worker's fetches.
 */
data class BillableWidgetState(
    val totalBillable: Duration,
    val todayAmounts: Set<String>,
    val yesterdayAmounts: Set<String>,
    val thisWeekAmounts: Set<String>,
    val lastWeekAmounts: Set<String>,
    val thisMonthAmounts: Set<String>,
    val userId: Workspace.LocalId,
) {
    /** Writes the whole state; a written state is a fetch that did not fail. */
    fun writeTo(preferences: MutablePreferences) {
        // Only whole seconds are stored and the fraction is dropped, so 90.7 seconds reads back as
        // 90.
        preferences[TOTAL_BILLABLE_KEY] = totalBillable.seconds
        // String sets keep neither order nor duplicates, so two equal formatted amounts are stored
        // as one.
        preferences[TODAY_KEY] = todayAmounts
        preferences[YESTERDAY_KEY] = yesterdayAmounts
        preferences[THIS_WEEK_KEY] = thisWeekAmounts
        preferences[LAST_WEEK_KEY] = lastWeekAmounts
        preferences[THIS_MONTH_KEY] = thisMonthAmounts
        // The workspace is stored as its raw Long value, and readFrom wraps it back into a
        // LocalId.
        preferences[WORKSPACE_KEY] = userId.value
        preferences[HAS_ERROR_KEY] = false
    }

    companion object {
        /**
         * Public so a fetcher can set it on failure. readFrom never reads it, so the last stored
         * figures stay readable after a failed fetch.
         */
        val HAS_ERROR_KEY = booleanPreferencesKey("billable_widget_has_error")
        /**
         * Each key name is fixed text. Renaming one makes values already stored under the old name
         * unreadable, and they read as zero or empty.
         */
        private val TOTAL_BILLABLE_KEY = longPreferencesKey("billable_widget_total_billable")
        private val TODAY_KEY = stringSetPreferencesKey("billable_widget_today")
        private val YESTERDAY_KEY = stringSetPreferencesKey("billable_widget_yesterday")
        private val THIS_WEEK_KEY = stringSetPreferencesKey("billable_widget_this_week")
        private val LAST_WEEK_KEY = stringSetPreferencesKey("billable_widget_last_week")
        private val THIS_MONTH_KEY = stringSetPreferencesKey("billable_widget_this_month")
        private val WORKSPACE_KEY = longPreferencesKey("billable_widget_workspace")

        /** The stored state, or null when nothing was fetched yet. */
        fun readFrom(preferences: Preferences): BillableWidgetState? {
            // The workspace key is the marker. Without it the result is null even if other keys
            // exist. With it, a missing duration reads as zero and a missing set as empty.
            val workspace = preferences[WORKSPACE_KEY] ?: return null
            return BillableWidgetState(
                totalBillable = Duration.ofSeconds(preferences[TOTAL_BILLABLE_KEY] ?: 0L),
                todayAmounts = preferences[TODAY_KEY].orEmpty(),
                yesterdayAmounts = preferences[YESTERDAY_KEY].orEmpty(),
                thisWeekAmounts = preferences[THIS_WEEK_KEY].orEmpty(),
                lastWeekAmounts = preferences[LAST_WEEK_KEY].orEmpty(),
                thisMonthAmounts = preferences[THIS_MONTH_KEY].orEmpty(),
                userId = Workspace.LocalId(workspace),
            )
        }
    }
}
