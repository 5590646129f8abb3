/*
 * Persists the reports filter selection for each workspace in Preferences DataStore and restores
 * it. save writes every field in one updateData transform, and load reads one snapshot to rebuild
 * ReportsFilters plus the chosen DateRangeShortcut. Both sides build key names from keyPrefix, so
 * they must agree on each name and value type. Instants are stored as epoch seconds, id sets as
 * decimal strings, the grouping enum by name and the shortcut by ordinal.
 */
package repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.selection.DateRange
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey
import app.sync.api.ReportsFiltersSaver
import app.timeentry2.Client.ClientServerId
import app.timeentry2.Project
import app.timeentry2.User.UserServerId
import app.timeentry2.UserGroup.UserGroupServerId
import app.timeentry2.Workspace
import reporting.DateRangeShortcut
import kotlinx.coroutines.flow.first
import filters.GroupSelectionEntity
import filters.ReportsFilters
import time.TimeService
import java.time.Instant
import java.time.OffsetDateTime
import javax.inject.Inject

class DataStoreReportFiltersStorage @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val timeService: TimeService,
) : ReportsFiltersSaver {

    /**
     * Returns (null, null) when any required key is absent. A never-saved workspace therefore
     * gives no filters and no shortcut, even if a shortcut key exists; only end, billable and the
     * shortcut may be missing.
     */
    override suspend fun load(
        workspaceId: Workspace.ServerId,
    ): Pair<ReportsFilters?, DateRangeShortcut?> {
        val prefs = dataStore.data.first()

        val start = prefs[longKey("${keyPrefix(workspaceId)}ReportsFilters.dateRangeStart")] ?: return null to null
        val end = prefs[dateRangeEndKey(workspaceId)] // end is allowed to be null

        // Ids are parsed with toLong below, so a non-numeric entry throws NumberFormatException,
        // while a stored empty set loads as an empty filter.
        val teamMembers = prefs[stringSetKey("${keyPrefix(workspaceId)}ReportsFilters.teamMembers")] ?: return null to null
        val groups = prefs[stringSetKey("${keyPrefix(workspaceId)}ReportsFilters.groups")] ?: return null to null
        val projects = prefs[stringSetKey("${keyPrefix(workspaceId)}ReportsFilters.projects")] ?: return null to null
        val clients = prefs[stringSetKey("${keyPrefix(workspaceId)}ReportsFilters.clients")] ?: return null to null

        val billable = prefs[billableKey(workspaceId)]

        val groupSelectionEntity =
            prefs[stringKey("${keyPrefix(workspaceId)}ReportsFilters.groupSelectionEntity")] ?: return null to null
        val selectedDateRangeShortcut = prefs[selectedDateRangeShortcutKey(workspaceId)]
        // entries[it] reverses the ordinal written by save, so reordering DateRangeShortcut
        // changes what is restored, and an out-of-range value throws.
        val selectedShortcutGrouping = selectedDateRangeShortcut?.let { DateRangeShortcut.entries[it] }

        // The offset comes from timeService now, not from the time of saving. A start saved at
        // +02:00 reloads as the same instant at the current offset, for example two hours earlier
        // on the clock at +00:00. valueOf throws on an unknown stored name.
        return ReportsFilters(
            dateRange = DateRange(
                OffsetDateTime.ofInstant(Instant.ofEpochSecond(start), timeService.zoneOffset()),
                end?.let { OffsetDateTime.ofInstant(Instant.ofEpochSecond(end), timeService.zoneOffset()) },
            ),
            users = teamMembers.map { UserServerId(it.toLong()) }.toSet(),
            userGroups = groups.map { UserGroupServerId(it.toLong()) }.toSet(),
            projects = projects.map { Project.ServerId(it.toLong()) }.toSet(),
            clients = clients.map { ClientServerId(it.toLong()) }.toSet(),
            billable = billable,
            groupSelectionEntity = GroupSelectionEntity.valueOf(groupSelectionEntity),
        ) to selectedShortcutGrouping
    }

    override suspend fun save(
        workspaceId: Workspace.ServerId,
        state: ReportsFilters,
        selectedDateRangeShortcut: DateRangeShortcut?
    ) {
        // updateData applies all the writes below as one transform, so readers see either all of
        // them or none.
        dataStore.updateData { current ->
            val prefs = current.toMutablePreferences()
            // toEpochSecond keeps only whole seconds and drops the offset.
            prefs[longKey("${keyPrefix(workspaceId)}ReportsFilters.dateRangeStart")] =
                state.dateRange.start.toEpochSecond()
            val end = state.dateRange.end
            // Optional fields remove their key when null, so load reads null instead of a value
            // left from an earlier save.
            if (end != null) {
                prefs[dateRangeEndKey(workspaceId)] = end.toEpochSecond()
            } else {
                prefs.remove(dateRangeEndKey(workspaceId))
            }

            prefs[stringSetKey("${keyPrefix(workspaceId)}ReportsFilters.teamMembers")] =
                state.users.map { it.value.toString() }.toSet()
            prefs[stringSetKey("${keyPrefix(workspaceId)}ReportsFilters.groups")] =
                state.userGroups.map { it.value.toString() }.toSet()

            prefs[stringSetKey("${keyPrefix(workspaceId)}ReportsFilters.projects")] =
                state.projects.map { it.value.toString() }.toSet()
            prefs[stringSetKey("${keyPrefix(workspaceId)}ReportsFilters.clients")] =
                state.clients.map { it.value.toString() }.toSet()
            val billable = state.billable
            if (billable != null) {
                // This is the same key string that billableKey builds and load reads.
                prefs[booleanKey("${keyPrefix(workspaceId)}ReportsFilters.billable")] = billable
            } else {
                prefs.remove(booleanKey("${keyPrefix(workspaceId)}ReportsFilters.billable"))
            }
            prefs[stringKey("${keyPrefix(workspaceId)}ReportsFilters.groupSelectionEntity")] =
                state.groupSelectionEntity.name
            if (selectedDateRangeShortcut != null) {
                prefs[selectedDateRangeShortcutKey(workspaceId)] = selectedDateRangeShortcut.ordinal
            } else {
                prefs.remove(selectedDateRangeShortcutKey(workspaceId))
            }
            prefs
        }
    }

    companion object {
        /**
         * Namespaces keys by workspace; for example, a workspace value of 42 gives
         * "42:ReportsFilters.dateRangeEnd".
         */
        fun keyPrefix(workspaceId: Workspace.ServerId) = "${workspaceId.value}:"

        fun dateRangeEndKey(workspaceId: Workspace.ServerId) =
            longKey("${keyPrefix(workspaceId)}ReportsFilters.dateRangeEnd")

        fun billableKey(workspaceId: Workspace.ServerId) =
            booleanKey("${keyPrefix(workspaceId)}ReportsFilters.billable")

        fun selectedDateRangeShortcutKey(workspaceId: Workspace.ServerId) =
            intKey("${keyPrefix(workspaceId)}ReportsFilters.selectedDateRangeShortcut")
    }
}
