/*
 * Saves and loads a list of time entry suggestions in a Preferences DataStore. persistSuggestions
 * writes the count and the fields of every entry in one edit transaction. restoreSuggestions reads
 * the count and rebuilds each entry by index through typed getters, and containsSuggestions checks
 * only the count. All typed get and set helpers build their keys through key(), so a field's name
 * and type must match between persist and restore.
 */
package com.weltera.common.feature.extensions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

// Suggestions are stored as flat preference keys, one set of fields per indexed entry,
// together with the total count of stored entries.

private const val delimiter = ","
/**
 * This count bounds every read: restore reads indexes from 0 up to but not including the count. A
 * missing count reads as 0, which gives an empty list.
 */
private val suggestionsCountKey = intPreferencesKey("suggestions/count")

suspend fun DataStore<Preferences>.persistSuggestions(suggestions: List<TimeEntrySuggestionDump>) {
    // Entries left over from an earlier, longer list are not removed. Once the count is set to the
    // new size, restore never reads them.
    edit { preferences ->
        preferences[suggestionsCountKey] = suggestions.size
        suggestions.forEachIndexed { index, timeEntry ->
            preferences.persist(index, timeEntry)
        }
    }
}

/**
 * Builds a list of the stored size and fills each slot with restore(index).
 */
suspend fun DataStore<Preferences>.restoreSuggestions() =
    List(data.first().getSuggestionsCount()) { index -> restore(index) }

suspend fun DataStore<Preferences>.containsSuggestions() =
    data.first().getSuggestionsCount() > 0

/**
 * Each call reads a new snapshot through data.first(). Absent fields fall back to 0, an empty
 * string or false rather than failing.
 */
private suspend fun DataStore<Preferences>.restore(index: Int) =
    data.first().run {
        TimeEntrySuggestionDump(
            id = getLong(index, "id"),
            workspaceId = getLong(index, "workspaceId"),
            projectId = getLong(index, "projectId"),
            taskId = getLong(index, "taskId"),
            tagIds = getString(index, "tagIds").splitIds(),
            description = getString(index, "description"),
            projectName = getString(index, "projectName"),
            projectColor = getString(index, "projectColor"),
            clientName = getString(index, "clientName"),
            taskName = getString(index, "taskName"),
            isBillable = getBoolean(index, "isBillable")
        )
    }

private fun MutablePreferences.persist(index: Int, timeEntry: TimeEntrySuggestionDump) {
    set(index, "id", timeEntry.id)
    set(index, "workspaceId", timeEntry.workspaceId)
    set(index, "projectId", timeEntry.projectId)
    set(index, "taskId", timeEntry.taskId)
    set(index, "tagIds", timeEntry.tagIds.joinIds())
    set(index, "description", timeEntry.description)
    set(index, "projectName", timeEntry.projectName)
    set(index, "projectColor", timeEntry.projectColor)
    set(index, "clientName", timeEntry.clientName)
    set(index, "taskName", timeEntry.taskName)
    set(index, "isBillable", timeEntry.isBillable)
}

private fun Preferences.getSuggestionsCount() =
    get(suggestionsCountKey) ?: 0

private fun Preferences.getString(index: Int, field: String, defaultValue: String = "") =
    get(stringPreferencesKey(key(index, field))) ?: defaultValue

private fun MutablePreferences.set(index: Int, field: String, value: String) {
    set(stringPreferencesKey(key(index, field)), value)
}

private fun Preferences.getInt(index: Int, field: String, defaultValue: Int = 0) =
    get(intPreferencesKey(key(index, field))) ?: defaultValue

private fun MutablePreferences.set(index: Int, field: String, value: Int) {
    set(intPreferencesKey(key(index, field)), value)
}

private fun Preferences.getLong(index: Int, field: String, defaultValue: Long = 0) =
    get(longPreferencesKey(key(index, field))) ?: defaultValue

private fun MutablePreferences.set(index: Int, field: String, value: Long) {
    set(longPreferencesKey(key(index, field)), value)
}

private fun Preferences.getBoolean(index: Int, field: String, defaultValue: Boolean = false) =
    get(booleanPreferencesKey(key(index, field))) ?: defaultValue

private fun MutablePreferences.set(index: Int, field: String, value: Boolean) {
    set(booleanPreferencesKey(key(index, field)), value)
}

private fun List<Long>.joinIds() = joinToString(delimiter)
/**
 * A joined empty list becomes the empty string, and it must map back to an empty list. Splitting
 * it would give one empty element, and toLong on that throws. For example, [3, 7] is stored as
 * "3,7" and read back as [3, 7].
 */
private fun String.splitIds() =
    if (isEmpty()) emptyList()
    else split(delimiter).map { it.toLong() }

/**
 * For example, index 2 and field id give the key suggestions/timeEntry[2][id].
 */
private fun key(index: Int, property: String) = "suggestions/timeEntry[$index][$property]"
