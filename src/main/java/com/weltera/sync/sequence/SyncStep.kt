/*
 * One unit of a sync, run in order with the sync's reason.
 */
package com.weltera.sync.sequence

import com.weltera.models.domain.SyncReason

interface SyncStep {
    suspend fun run(syncReason: SyncReason)
}
