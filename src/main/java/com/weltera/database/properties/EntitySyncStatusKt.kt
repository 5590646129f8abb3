/*
 * Converts a stored entity status to the domain SyncStatus, and only the failed state carries an
 * error.
 */
package com.weltera.database.properties

import app.timeentry2.SyncError
import app.timeentry2.SyncStatus

internal fun EntitySyncStatus.toDomainSyncStatus(errorMessage: String?): SyncStatus =
    when (this) {
        EntitySyncStatus.InSync -> SyncStatus.InSync
        EntitySyncStatus.Syncing -> SyncStatus.Syncing
        EntitySyncStatus.SyncNeeded -> SyncStatus.SyncNeeded
        // A null message becomes SyncError.Unknown; any other message is wrapped in
        // SyncError.WithMessage. Every other branch ignores errorMessage.
        EntitySyncStatus.SyncFailed -> SyncStatus.SyncFailed(errorMessage?.let(SyncError::WithMessage) ?: SyncError.Unknown)
    }
