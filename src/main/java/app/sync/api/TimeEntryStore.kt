/*
 * Six calls return a non-null TimeEntry: create, load, fetch by FetchEntryDTO, edit by local id,
 * remove by CreateTimeEntryDTO, and update. Observe, cache and query return nothing, and
 * getEntryStore yields a MappedFlowByKind.
 */
package app.sync.api

import api.dto.CreateTimeEntryDTO
import api.dto.FetchEntryDTO
import app.startedit.MappedFlowByKind
import app.timeentry2.TimeEntry

interface TimeEntryStore {
    suspend fun createEntry(entry: TimeEntry?): TimeEntry

    suspend fun loadEntries(): TimeEntry

    fun getEntryStore(): MappedFlowByKind

    suspend fun observeEntries()

    suspend fun fetchEntry(entryDto: FetchEntryDTO?): TimeEntry

    suspend fun cacheEntry()

    suspend fun editEntry(entryId: TimeEntry.LocalId?): TimeEntry

    suspend fun removeEntry(id: CreateTimeEntryDTO?): TimeEntry

    suspend fun queryEntries()

    suspend fun updateEntryStore(entry: TimeEntry): TimeEntry
}
