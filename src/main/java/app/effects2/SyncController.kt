/*
 * Declares the sync operations the effects call: starting and observing a sync per reason,
 * scheduling, cancelling and resetting.
 */
package app.effects2

import com.weltera.models.domain.SyncReason
import onboarding.CombinedFlow

interface SyncController {
    fun startSync(syncReason: SyncReason): CombinedFlow
    fun observeSyncStatus(syncReason: SyncReason): CombinedFlow
    fun scheduleSync()
    fun cancel()
    fun reset()
}
