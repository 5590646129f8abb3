package app.effects2

import app.timeentry2.FavoriteEvent
import onboarding.CombinedFlow

/**
 * Contract for starting, observing, scheduling and stopping sync, each start or observation keyed
 * by a reason.
 */
interface SyncController {
    fun startSync(syncReason: FavoriteEvent): CombinedFlow
    fun observeSyncStatus(syncReason: FavoriteEvent): CombinedFlow
    fun scheduleSync()
    fun cancel()
    fun reset()
}
