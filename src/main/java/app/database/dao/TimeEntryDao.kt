/*
 * Declares suspending storage operations for time entries, plus default methods that combine them.
 * Sync state lives in two status types. updateSyncStatus sets a SyncStatus2 value.
 * updateStatusIfMatches is given a from/to pair of SyncStatus values. markAsSyncing, markAsSynced
 * and markAsSyncFailed pass it SyncNeeded→Syncing, Syncing→InSync and Syncing→SyncNeeded. start
 * first closes running entries at the new entry's start time, then inserts and reads back the
 * stored row. Flow-returning observers expose the running entry, one entry by id, or all entries.
 */
package app.database.dao

import app.model.DatabaseTimeEntry
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.timeentry2.TimeEntry
import calendar.events.TrackedDurationSummary
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow

interface TimeEntryDao : SyncableDao2<DatabaseTimeEntry> {

    suspend fun getAllTimeEntries(): List<DatabaseTimeEntry>

    suspend fun insertTimeEntries()

    suspend fun updateTimeEntry(timeEntry: DatabaseTimeEntry)

    /**
     * Wraps the raw id returned by insertOne in a TimeEntryLocalId, so callers such as start can
     * read the row back by that id.
     */
    suspend fun insert(entry: DatabaseTimeEntry): TimeEntry.TimeEntryLocalId {
        val localId = insertOne(entry)
        return TimeEntry.TimeEntryLocalId(localId)
    }

    suspend fun getTimeEntryById(id: TimeEntry.TimeEntryLocalId): DatabaseTimeEntry

    suspend fun getByServerIds(serverIds: List<TimeEntry.ServerIdentifier>): List<DatabaseTimeEntry>

    suspend fun getPending(): List<DatabaseTimeEntry>

    suspend fun updateSyncStatus(entries: List<TimeEntry.TimeEntryLocalId>, syncStatus: SyncStatus2)

    suspend fun updateStatusIfMatches(
        ids: List<TimeEntry.TimeEntryLocalId>,
        from: SyncStatus,
        to: SyncStatus
    )

    suspend fun deleteTimeEntries(uids: List<*>)

    suspend fun deleteByIds(uids: List<*>)

    suspend fun deleteById(id: TimeEntry.TimeEntryLocalId)

    suspend fun deleteByServerIds(serverIds: List<TimeEntry.ServerIdentifier>)

    /**
     * Running entries are stopped at entry.startTime before the insert, so the new entry is not
     * among those closed. The result is the row re-read by its local id, not the argument passed
     * in.
     */
    suspend fun start(entry: DatabaseTimeEntry): DatabaseTimeEntry {
        stopRunningTimeEntries(entry.startTime)
        val localId = insert(entry)
        val updated = getTimeEntryById(localId)
        return updated
    }

    /**
     * Stores the error message first, then asks updateStatusIfMatches to move the entry from
     * Syncing back to SyncNeeded.
     */
    suspend fun markAsSyncFailed(entry: TimeEntry.TimeEntryLocalId, message: String) {
        val entries = listOf(entry)
        setSyncFailed(entry, message)
        updateStatusIfMatches(entries, SyncStatus.Syncing, SyncStatus.SyncNeeded)
    }

    suspend fun updateTags(
        id: TimeEntry.ServerIdentifier
    )

    suspend fun updateDescription(
        id: TimeEntry.TimeEntryLocalId,
        description: String
    )


    suspend fun setSyncFailed(
        id: TimeEntry.TimeEntryLocalId,
        errorMessage: String
    )

    suspend fun markAsSynced(entities: List<TimeEntry.TimeEntryLocalId>) {
        updateStatusIfMatches(entities, SyncStatus.Syncing, SyncStatus.InSync)
    }

    /**
     * Sets both status fields: SyncStatus2 directly to Syncing, and SyncStatus from SyncNeeded to
     * Syncing through updateStatusIfMatches.
     */
    suspend fun markAsSyncing(entities: ArrayList<TimeEntry.TimeEntryLocalId>){
        updateSyncStatus(entries = entities, syncStatus = SyncStatus2.Syncing)
        updateStatusIfMatches(entities, SyncStatus.SyncNeeded, SyncStatus.Syncing)
    }

    /**
     * Rewrites every entry returned by getRunning as closed at time and returns those copies. With
     * nothing running, it passes an empty list to insertOrUpdate and returns it.
     */
    suspend fun stopRunningTimeEntries(time: OffsetDateTime): List<DatabaseTimeEntry> {
        val currentRunning =  getRunning()
        // Each copy's duration comes from TimeEntryUtils.calculateDuration, given the stored
        // duration and the span from startTime to time. For example, start 09:00 and time 10:30
        // give a new span of 90 minutes. Each copy is also marked SyncNeeded.
        val entities: List<DatabaseTimeEntry> = currentRunning.map { entry ->
            entry.copy(
                duration = TimeEntryUtils.calculateDuration(
                    old = entry.duration,
                    new = Duration.between(entry.startTime, time)
                ),
                syncStatus = SyncStatus2.SyncNeeded
            )
        }

        // The returned list is the in-memory copies, not rows re-read after the write.
        insertOrUpdate(entities)
        return entities
    }

    suspend fun getCurrent(): DatabaseTimeEntry?

    fun observeRunning(): Flow<DatabaseTimeEntry?>

    fun observeById(id: TimeEntry.TimeEntryLocalId): Flow<DatabaseTimeEntry?>

    fun observeAll(): Flow<List<DatabaseTimeEntry>>

    suspend fun updateWithTags(
        syncStatus: SyncStatus2
    )


    suspend fun getTotalDuration(
        offset: OffsetDateTime,
        interval: OffsetDateTime,
    ): Duration

    suspend fun getRunning(): List<DatabaseTimeEntry>

    suspend fun getBetween(
        offset: OffsetDateTime,
        to: OffsetDateTime,
    ): List<DatabaseTimeEntry>

    suspend fun getTimeEntriesBetween(
        start: OffsetDateTime,
        end: OffsetDateTime,
    ): List<TrackedDurationSummary>

    suspend fun clear()

    suspend fun cleanup()
}
