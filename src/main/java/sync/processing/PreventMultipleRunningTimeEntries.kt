package sync.processing

import app.database.dao.SyncDao
import app.database.dao.TimeEntryDao
import app.sync.EntitySyncStatus
import app.sync.NullableDurationSyncProperty
import app.sync.SyncStatus
import com.weltera.api.models.PullApiTimeEntry
import java.time.Duration
import java.time.OffsetDateTime

suspend fun preventMultipleRunningTimeEntries(
    pullApiTimeEntries: List<PullApiTimeEntry>,
    syncDao: SyncDao,
    timeEntryDao: TimeEntryDao,
    createdAtThresholdSeconds: Long?,
    stopMultipleRunningTimeEntries: OffsetDateTime
) {
    // Only the first pulled entry that has no duration and is not deleted on the server is
    // considered; with none, nothing is stopped.
    val newRunningEntry = pullApiTimeEntries.firstOrNull { it.duration == null && it.serverDeletedAt == null }
        ?: return
    val createdAt = newRunningEntry.createdAtTimestamp
    // a running entry created before the threshold doesn't stop the other running entries
    if (createdAt != null && createdAtThresholdSeconds != null && createdAtThresholdSeconds > 0L &&
        createdAt.toEpochSecond() < createdAtThresholdSeconds
    ) return
    val storedEntry = syncDao.getTimeEntryById(newRunningEntry.id)
    // if this entry is not in the database, or is not running there, it shouldn't adjust the other running entries
    if (storedEntry == null || storedEntry.duration.current != null) return
    val runningTimeEntries = timeEntryDao.getRunning()
    // The pulled entry itself is excluded so it keeps running while every other locally running
    // entry is stopped.
    val workList = runningTimeEntries.filter { it.id != storedEntry.id }
    workList.forEach {
        // The duration runs from each entry's current start to the given stop time, e.g. a start
        // at 10:00 and a stop at 10:45 give 45 minutes.
        val duration = Duration.between(it.starts.current, stopMultipleRunningTimeEntries)
        // Both values of the duration property get the computed value and the entry is marked for
        // sync, so the stop is pushed back.
        val adjustedEntry = it.copy(
            duration = NullableDurationSyncProperty(duration, duration, SyncStatus.SyncNeeded),
            syncStatus = EntitySyncStatus.SyncNeeded
        )
        timeEntryDao.updateTimeEntry(adjustedEntry)
    }
}
