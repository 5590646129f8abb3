/*
 * Sync-state updates for UserData that DAOs inherit; with no WHERE clauses, both apply to every
 * row.
 */
package com.weltera.database.dao

import androidx.room.Query

interface PushableSingletonDao {

    /**
     * Sets the properties status back to 0, the clean value, and clears any stored error.
     */
    @Query("UPDATE UserData SET last_sync_error_message = NULL, properties_sync_status = 0")
    suspend fun markAsSynced()

    @Query("UPDATE UserData SET last_sync_error_message = :message")
    suspend fun setSyncError(message: String)
}
