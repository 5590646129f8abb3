/*
 * Room DAO for the time_entries table, covering lookup by local or server id, starting and
 * stopping timers, and sync bookkeeping. A running entry is a row whose duration is NULL, and
 * start stops every running entry before inserting the new one. Sync moves rows from SyncNeeded
 * through Syncing to InSync via markAsSyncing and markAsSynced, tracking both the row status and
 * the property status. On failure, markAsSyncFailed stores the error and returns properties to
 * SyncNeeded.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.PropertySyncStatus
import com.weltera.database.properties.updateWith
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntry.LocalId
import app.timeentry2.TimeEntry.ServerId
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow

@Dao
public interface TimeEntryDao : EntityDao<DatabaseTimeEntry> {

    /**
     * Wraps the id returned by insertRaw in a LocalId so callers get a typed key.
     */
    public suspend fun insert(timeEntry: DatabaseTimeEntry): LocalId =
        insertRaw(timeEntry).let(TimeEntry::LocalId)

    @Transaction
    @Query("SELECT * FROM time_entries WHERE id = :id")
    public suspend fun getById(id: LocalId): DatabaseTimeEntry?

    @Transaction
    @Query("SELECT id FROM time_entries WHERE server_id = :id")
    public suspend fun getLocalId(id: ServerId): LocalId?

    @Transaction
    @Query("SELECT * FROM time_entries")
    public fun getAllAccessible(): Flow<List<DatabaseTimeEntry>>

    @Query("SELECT COUNT(*) FROM time_entries")
    public suspend fun count(): Int

    @Transaction
    @Query("SELECT * FROM time_entries WHERE sync_status != 'InSync'")
    public suspend fun getAllDirty(): List<DatabaseTimeEntry>

    /**
     * Running means no duration has been recorded yet.
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE duration IS NULL")
    public suspend fun getAllRunningTimeEntries(): List<DatabaseTimeEntry>

    @Query("SELECT * FROM time_entries WHERE sync_status IN (:syncStatus)")
    public suspend fun getAllBySyncStatus(syncStatus: EntitySyncStatus): List<DatabaseTimeEntry>

    /**
     * Only rows currently in the from status change, so a row moved elsewhere since the caller
     * read it is left alone.
     */
    @Query("UPDATE time_entries SET sync_status = :to WHERE id IN (:ids) AND sync_status = :from")
    public suspend fun changeSyncStatus(ids: List<LocalId>, from: EntitySyncStatus, to: EntitySyncStatus)

    /**
     * Unconditional, unlike changeSyncStatus: every listed row gets the status whatever it held
     * before.
     */
    @Query("UPDATE time_entries SET sync_status = :status WHERE id IN (:ids)")
    public suspend fun setSyncStatus(ids: List<LocalId>, status: EntitySyncStatus)

    @Query("UPDATE time_entries SET last_error = :message WHERE id = :id")
    public suspend fun setSyncError(id: LocalId, message: String)

    @Query("SELECT COUNT(*) FROM time_entries WHERE sync_status IN (:syncStatus)")
    public suspend fun countBySyncStatus(syncStatus: EntitySyncStatus): Int

    public suspend fun changePropertiesSyncStatus(ids: List<LocalId>, from: PropertySyncStatus, to: PropertySyncStatus)

    @Transaction
    @Query("DELETE FROM time_entries")
    public suspend fun clear()

    @Transaction
    @Query("DELETE FROM time_entries WHERE id = :id")
    public suspend fun delete(id: LocalId)

    @Transaction
    @Query("SELECT * FROM time_entries WHERE server_id IN (:ids)")
    public suspend fun getAllByServerIds(ids: List<ServerId>): List<DatabaseTimeEntry>

    @Transaction
    @Query("DELETE FROM time_entries WHERE server_id IN (:ids)")
    public suspend fun deleteByServerIds(ids: List<ServerId>)

    /**
     * Each running entry gets the span from its start to stopTime as its duration, so a 09:00
     * start stopped at 10:30 records 1h30. It is also flagged SyncNeeded. Returns the updated
     * rows, or an empty list if none were running.
     */
    @Transaction
    public suspend fun stopRunningTimeEntries(stopTime: OffsetDateTime): List<DatabaseTimeEntry> {
        return getAllRunningTimeEntries()
            .map {
                it.copy(
                    duration = it.duration.updateWith(Duration.between(it.startTime.current, stopTime)),
                    syncStatus = EntitySyncStatus.SyncNeeded,
                )
            }
            .also { updateAll(it) }
    }

    @Transaction
    public suspend fun start(timeEntry: DatabaseTimeEntry): DatabaseTimeEntry? {
        // Stopping runs before the insert so the new entry is not itself stopped, and previous
        // entries end exactly when the new one begins.
        stopRunningTimeEntries(timeEntry.startTime.current)
        val localId = insert(timeEntry)
        // Rereads the stored row so the result carries the generated id; the return type allows
        // null.
        return getById(localId)
    }

    @Transaction
    public suspend fun markAsSynced(id: List<LocalId>) {
        // Rows that left Syncing during the upload, for example after a local edit, stay out of
        // InSync.
        changeSyncStatus(
            ids = id,
            from = EntitySyncStatus.Syncing,
            to = EntitySyncStatus.InSync
        )
        changePropertiesSyncStatus(
            ids = id,
            from = PropertySyncStatus.Syncing,
            to = PropertySyncStatus.InSync
        )
    }

    @Transaction
    public suspend fun markAsSyncing(id: List<LocalId>) {
        // Rows are forced to Syncing from any status, while only properties that were SyncNeeded
        // move to Syncing.
        setSyncStatus(id, EntitySyncStatus.Syncing)
        changePropertiesSyncStatus(
            ids = id,
            from = PropertySyncStatus.SyncNeeded,
            to = PropertySyncStatus.Syncing
        )
    }

    @Transaction
    public suspend fun markAsSyncFailed(id: LocalId, message: String) {
        // The row's own sync_status is not changed here; only its properties return to SyncNeeded
        // so the next sync picks them up.
        setSyncError(id, message)
        changePropertiesSyncStatus(
            ids = listOf(id),
            from = PropertySyncStatus.Syncing,
            to = PropertySyncStatus.SyncNeeded
        )
    }

    /**
     * Rows that never received a server id count as unsynced even when marked InSync.
     */
    @Query("SELECT EXISTS(SELECT * FROM time_entries WHERE sync_status != 'InSync' or server_id IS NULL)")
    public suspend fun hasUnsyncedData(): Boolean
}
