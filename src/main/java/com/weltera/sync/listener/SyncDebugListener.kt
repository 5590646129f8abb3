/*
 * A sync sequence listener that only writes to the log under the "SyncWorker" tag. It ignores the
 * sync reason in both callbacks.
 */
package com.weltera.sync.listener

import com.weltera.models.domain.SyncProgress
import com.weltera.models.domain.formatForDebug
import com.weltera.models.domain.SyncReason
import com.weltera.sync.sequence.SyncSequenceListener

import timber.log.Timber

class SyncDebugListener : SyncSequenceListener {

    override suspend fun onProgressChanged(syncProgress: SyncProgress, syncReason: SyncReason) {
        // Progress is logged at debug level in its debug text form.
        Timber.tag("SyncWorker").d(syncProgress.formatForDebug())
    }

    override suspend fun onErrorOccurred(exception: Exception, syncReason: SyncReason) {
        // Errors are logged with their stack trace, and an empty message stands in when the
        // exception has none.
        Timber.tag("SyncWorker").e(exception, exception.message ?: "")
    }
}
