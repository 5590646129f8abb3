/*
 * Receives a sync's progress changes and errors with its reason; both callbacks default to doing
 * nothing.
 */
package com.weltera.sync.sequence

import com.weltera.models.domain.SyncProgress
import com.weltera.models.domain.SyncReason

interface SyncSequenceListener {
    suspend fun onProgressChanged(syncProgress: SyncProgress, syncReason: SyncReason) { }

    suspend fun onErrorOccurred(exception: Exception, syncReason: SyncReason) { }
}
