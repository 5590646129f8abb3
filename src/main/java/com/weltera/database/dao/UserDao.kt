/*
 * Keeps the users table as a single-row store: reads take the first row, and set replaces the
 * whole table. Each row has an entity sync status, and the JSON of email, fullname and
 * defaultWorkspaceServerId each hold their own status. A push calls markAsSyncing, then
 * markAsSynced or setSyncError. markAsSynced only acts on a row that is still in Syncing.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.weltera.database.models.DatabaseUser
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.PropertySyncStatus
import com.weltera.database.properties.StringSyncProperty
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao : PushableSingletonDao {

    /**
     * Emits the first row, or null while the table is empty, and emits again when the table
     * changes.
     */
    @get:Query("SELECT * FROM users limit 1")
    val flow: Flow<DatabaseUser?>

    /**
     * Clearing before inserting keeps at most one row even when the new user has a different
     * primary key, and the transaction commits both steps together.
     */
    @Transaction
    suspend fun set(databaseUser: DatabaseUser) {
        clear()
        insert(databaseUser)
    }

    @Transaction
    suspend fun rollbackEmailIfDirty() {
        val user = get() ?: return

        // The restored email is written through set, and the row is flagged SyncNeeded so that
        // getDirty returns it again.
        if (user.email.isDirty) {
            set(user.copy(email = StringSyncProperty.from(user.email.backup), syncStatus = EntitySyncStatus.SyncNeeded))
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: DatabaseUser)

    @Query("DELETE FROM users")
    suspend fun clear()

    @Transaction
    @Query("SELECT * FROM users LIMIT 1")
    suspend fun get(): DatabaseUser?

    @Query("SELECT EXISTS(SELECT * FROM users WHERE syncStatus != 'InSync' limit 1)")
    suspend fun hasUnsyncedData(): Boolean

    // Moves the entity status and the status stored inside each property's JSON value
    @Query(
        """
        UPDATE users 
        SET syncStatus = :entityStatusTo, email = (
                CASE WHEN json_extract(email, '${'$'}.status') = :from 
                THEN json_replace(email, '${'$'}.status', :to) 
                ELSE email 
                END
            ),
            fullname = (
            CASE WHEN json_extract(fullname, '${'$'}.status') = :from 
                THEN json_replace(fullname, '${'$'}.status', :to) 
                ELSE fullname 
                END
            ),
            defaultWorkspaceServerId = (
            CASE WHEN json_extract(defaultWorkspaceServerId, '${'$'}.status') = :from 
                THEN json_replace(defaultWorkspaceServerId, '${'$'}.status', :to) 
                ELSE defaultWorkspaceServerId 
                END
            )
        WHERE syncStatus = :entityStatusFrom
        """
    )
    /**
     * Example: markAsSyncing on a SyncNeeded row whose email status is SyncNeeded and fullname
     * status is InSync moves the row and email to Syncing and leaves fullname InSync. A row in any
     * other entity status is left untouched, properties included.
     */
    suspend fun changeSyncStatus(
        from: PropertySyncStatus,
        to: PropertySyncStatus,
        entityStatusFrom: EntitySyncStatus,
        entityStatusTo: EntitySyncStatus
    )

    @Query("SELECT * FROM users WHERE syncStatus = 'SyncNeeded' LIMIT 1")
    suspend fun getDirty(): DatabaseUser?

    @Query("UPDATE users SET syncStatus = :status")
    suspend fun setSyncStatus(status: EntitySyncStatus)

    /**
     * Fails every row but leaves the statuses inside the JSON columns as they are.
     */
    @Query("UPDATE users SET syncStatus = 'SyncFailed', syncErrorMessage = :message")
    override suspend fun setSyncError(message: String)

    suspend fun markAsSyncing() {
        changeSyncStatus(PropertySyncStatus.SyncNeeded, PropertySyncStatus.Syncing, EntitySyncStatus.SyncNeeded, EntitySyncStatus.Syncing)
    }

    override suspend fun markAsSynced() {
        changeSyncStatus(PropertySyncStatus.Syncing, PropertySyncStatus.InSync, EntitySyncStatus.Syncing, EntitySyncStatus.InSync)
    }

    @Query("SELECT * FROM users WHERE syncStatus = :syncStatus LIMIT 1")
    suspend fun getBySyncStatus(syncStatus: EntitySyncStatus): DatabaseUser?
}
