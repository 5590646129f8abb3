/*
 * When the pulled entries include a running one that is also running locally, stops every other
 * locally running entry by setting its duration to the time from its start until now and marking
 * it for sync. Early returns leave local data untouched when there is no running remote entry,
 * when it is older than since, when it is not stored locally, or when its local copy already has a
 * duration.
 */
package com.weltera.sync.processing

import com.weltera.api.models.PullApiTimeEntry
import com.weltera.database.dao.SyncDao
import com.weltera.database.dao.TimeEntryDao
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.NullableDurationSyncProperty
import com.weltera.database.properties.PropertySyncStatus
import java.time.Duration
import java.time.OffsetDateTime

public suspend fun preventMultipleRunningTimeEntries(
    timeEntries: List<PullApiTimeEntry>,
    syncDao: SyncDao,
    timeEntryDao: TimeEntryDao,
    since: Long?,
    now: OffsetDateTime
) {
    // Only the first running, non-deleted entry in the list is considered, even if later entries
    // are also running.
    val remoteRunningEntry = timeEntries.findRunning() ?: return
    if (remoteRunningEntry.isIrrelevantForSyncing(since)) return

    val serverRunningEntry = syncDao.getTimeEntryByServerId(remoteRunningEntry.id) ?: return
    // A local copy that already has a duration is treated as stopped, so no other entry is
    // changed.
    if (serverRunningEntry.duration.current != null) return

    timeEntryDao.getAllRunningTimeEntries()
        .filter { it.id != serverRunningEntry.id }
        .forEach { localRunningEntry ->
            val newDuration = Duration.between(localRunningEntry.startTime.current, now)
            val updatedEntity = localRunningEntry.copy(
                duration = NullableDurationSyncProperty(newDuration, newDuration, PropertySyncStatus.SyncNeeded),
                syncStatus = EntitySyncStatus.SyncNeeded
            )
            timeEntryDao.update(updatedEntity)
        }
}

private fun List<PullApiTimeEntry>.findRunning(): PullApiTimeEntry? {
    return this.firstOrNull { it.isRunning() && it.serverDeletedAt == null }
}

private fun PullApiTimeEntry.isRunning() = this.duration == null

/**
 * An entry with no at timestamp always counts as relevant, and a since of null or zero turns the
 * check off; at is compared in epoch seconds.
 */
private fun PullApiTimeEntry.isIrrelevantForSyncing(since: Long?): Boolean {
    // Entries last changed before a positive `since` timestamp are ignored.
    val at = this.at ?: return false
    return since != null && since > 0 && at.toEpochSecond() < since
}
