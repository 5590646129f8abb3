/*
 * Declares storage for the current user. Writes through set first call rollbackEmailIfDirty, and
 * the sync helpers pass fixed status combinations to setSyncStatuses.
 */
package app.database.dao

import app.model.DatabaseUser
import app.sync.StringSyncProperty
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.sync.needsSync
import kotlinx.coroutines.flow.Flow

interface UserDao : TimeEntryLookupDao {
    suspend fun setUserInternal(user: DatabaseUser)

    fun getDatabaseFlow(): Flow<DatabaseUser?>

    /**
     * The rollback reads the stored user before it is replaced. This means a pending email change
     * on the old row is reverted, not one on the incoming user.
     */
    suspend fun set(user: DatabaseUser) {
        rollbackEmailIfDirty()
        setUserInternal(user)
    }

    suspend fun getCurrentUser(): DatabaseUser?

    suspend fun hasUnsyncedData(): Boolean

    suspend fun updateUser(user: DatabaseUser)

    suspend fun setSyncStatuses(
        status: SyncStatus,
        email: SyncStatus,
        statusServer: SyncStatus2,
        emailServer: SyncStatus2
    )
    /**
     * Passes Syncing and InSync for both the SyncStatus pair and the SyncStatus2 pair.
     */
    suspend fun markAsSynced() {
        setSyncStatuses(SyncStatus.Syncing, SyncStatus.InSync, SyncStatus2.Syncing, SyncStatus2.InSync)
    }
    suspend fun setSyncNeeded() {
        // Passes SyncNeeded and Syncing, the same order for both status types.
        this.setSyncStatuses(SyncStatus.SyncNeeded, SyncStatus.Syncing, SyncStatus2.SyncNeeded, SyncStatus2.Syncing)
    }

    // Restores the backed-up email while a local email change is still pending.
    suspend fun rollbackEmailIfDirty() {
        val user = getCurrentUser()
        if (user != null && user.email.status.needsSync) {
            val backup = user.email.backup
            // The backup fills both string slots and is marked InSync, and the error message is
            // cleared. With a backup of "a", the email becomes StringSyncProperty("a", "a",
            // InSync), while emailSyncStatus becomes SyncNeeded.
            updateUser(user.copy(email = StringSyncProperty(backup, backup, SyncStatus.InSync),
                syncErrorMessage = null,
                emailSyncStatus = SyncStatus2.SyncNeeded))
        }
    }

    suspend fun clearSync()
}
