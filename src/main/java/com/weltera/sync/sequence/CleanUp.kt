/*
 * Prunes local sync data older than the maximum time-entry age and logs the report the DAO
 * returns.
 */
package com.weltera.sync.sequence

import com.weltera.common.Constants
import time.TimeService
import com.weltera.database.dao.SyncDao
import com.weltera.models.domain.SyncReason
import javax.inject.Inject
import timber.log.Timber

class CleanUp @Inject constructor(
    private val syncDao: SyncDao,
    private val timeService: TimeService
) : SyncStep {
    override suspend fun run(syncReason: SyncReason) {
        // The cutoff moves with the clock, so each run removes whatever has aged past it since the
        // previous run.
        val oldestDateToKeep = timeService.now().minus(Constants.TimeEntry.maximumTimeEntryAge)
        val report = syncDao.cleanUp(oldestDateToKeep)
        Timber.tag("SyncStep:CleanUp").d("%s", report)
    }
}
