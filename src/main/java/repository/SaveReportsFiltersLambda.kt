/*
 * Transformation for a preferences edit that writes one reports-filter state under keys prefixed
 * per workspace id. It copies the incoming preferences into a mutable form, sets each filter field
 * and returns that object. Team members, groups, projects and clients are each stored as a set of
 * their ids' values turned into strings. The end date, the billable flag and the grouping mode are
 * optional, and each one's key is removed when it is null, so no stale value from an earlier save
 * stays behind.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.timeentry2.Workspace.WorkspaceId2
import reporting.DateRangeShortcut

internal class SaveReportsFiltersLambda(
    private val storage: DataStoreReportsFiltersSaver,
    private val filters: WorkspaceId2,
    private val state: ReportsFiltersState,
    private val groupingMode: DateRangeShortcut?,
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(p1: Preferences): Preferences {
        // Dates are written as epoch seconds through toEpochSecond, so any part of a second is not
        // kept.
        return p1.toMutablePreferences().apply {
            set(
                longPreferencesKey(
                    "${storage.keyPrefix(filters)}ReportsFilters.dateRangeStart"
                ),
                state.dateRange.start.toEpochSecond(),
            )
            val dateRangeEnd = state.dateRange.end
            // Removing the key when there is no end lets a later read see an open range instead of
            // an end date left from an earlier save.
            if (dateRangeEnd != null) {
                set(storage.dateRangeEndKey(filters), dateRangeEnd.toEpochSecond())
            } else {
                remove(storage.dateRangeEndKey(filters))
            }
            set(
                stringSetPreferencesKey("${storage.keyPrefix(filters)}ReportsFilters.teamMembers"),
                state.teamMembers.map { it.value.toString() }.toSet(),
            )
            set(
                stringSetPreferencesKey("${storage.keyPrefix(filters)}ReportsFilters.groups"),
                state.groups.map { it.value.toString() }.toSet(),
            )
            set(
                stringSetPreferencesKey("${storage.keyPrefix(filters)}ReportsFilters.projects"),
                state.projects.map { it.value.toString() }.toSet(),
            )
            set(
                stringSetPreferencesKey("${storage.keyPrefix(filters)}ReportsFilters.clients"),
                state.clients.map { it.value.toString() }.toSet(),
            )
            val billable = state.billable
            // The billable flag is three-way: true, false, or absent when no billable filter is
            // set.
            if (billable != null) {
                set(storage.billableKey(filters), billable)
            } else {
                remove(storage.billableKey(filters))
            }
            set(
                stringPreferencesKey("${storage.keyPrefix(filters)}ReportsFilters.groupSelectionEntity"),
                state.groupSelectionEntity.toString(),
            )
            // The grouping mode is stored by its ordinal
            when (groupingMode) {
                // Because only the ordinal is saved, reordering the DateRangeShortcut entries
                // would change which mode a saved value maps back to.
                null -> remove(storage.groupingModeKey(filters))
                else -> set(storage.groupingModeKey(filters), groupingMode.ordinal)
            }
        }
    }
}
