/*
 * Passes SyncDao.cleanUp a threshold of the current time minus CleanUpAge, then logs whatever that
 * call returns, on every sync reason.
 */
package sync.sequence

import app.database.dao.SyncDao
import com.weltera.models.domain.SyncReason
import sync.config.CleanUpAge
import time.TimeService
import timber.log.Timber
import javax.inject.Inject

internal class CleanUp @Inject constructor(
    private val syncDao: SyncDao,
    private val timeService: TimeService
) : SuspendAction {

    override suspend fun emit(event: SyncReason) {
        val threshold = timeService.nowDateTime() - CleanUpAge.duration()
        syncDao.cleanUp(threshold).also {
            Timber.tag("SyncStep:CleanUp").d("%s", it)
        }
    }
}
