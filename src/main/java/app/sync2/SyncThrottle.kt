/*
 * Keeps timestamps of Periodic syncs only, and clears the list when at least ten minutes have
 * passed since the last entry. For example, entries at 0 and 5 minutes plus a call at 16 leave one
 * entry.
 */
package app.sync2

import com.weltera.models.domain.SyncReason
import java.time.Duration
import java.time.OffsetDateTime

object SyncThrottle {
    val throttleWindow: Duration = Duration.ofMinutes(10)
    val periodicSyncTimestamps = ArrayList<OffsetDateTime>()

    fun recordPeriodicSync(syncReason: SyncReason) {
        if (syncReason != SyncReason.Periodic) {
            return
        }
        val now = OffsetDateTime.now()
        if (periodicSyncTimestamps.isNotEmpty() &&
            Duration.between(periodicSyncTimestamps.last(), now) >= throttleWindow
        ) {
            periodicSyncTimestamps.clear() // aka reset window
        }
        periodicSyncTimestamps.add(now)
    }
}
