/*
 * Holds the unsynced Realm records as one JSON object; time entries come from the time_entries
 * key.
 */
package com.weltera.sync.migration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnsyncedDataDump(
    @Json(name = "time_entries") val timeEntries: List<RealmTimeEntry>,
    val tags: List<RealmTag>,
    val projects: List<RealmProject>,
    val clients: List<RealmClient>
)
