/*
 * Runs one full external-calendar update and throttles it with a timestamp kept in a DataStore.
 * Unless forced, run returns at once when updatedRecently reports a run within the last hour.
 * Otherwise it does three steps in order, each on the io dispatcher: it pushes local selections,
 * asks the server to fetch, then caches the server's data.
 */
package app.di2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.util.durationBetween
import app.util.longKey
import app.util.putValue
import time.TimeService
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class ExternalCalendarsUpdateRunner(
    private val externalCalendarsUpdater: Dependencies,
    private val dataStore: DataStore<Preferences>,
    private val timeService: TimeService,
) {
    companion object {
        private val updateInterval = Duration.ofHours(1)
        private val lastRunTimeKey = longKey("SyncExternalCalendarsWorker.lastRunTime")
    }

    suspend fun run(force: Boolean) {
        if (!force) {
            if (updatedRecently()) {
                return
            }
        }
        
        withContext(externalCalendarsUpdater.dispatcherProvider.io) {
            syncCalendarsSelections(externalCalendarsUpdater)
        }

        withContext(externalCalendarsUpdater.dispatcherProvider.io) {
            requestCalendarsFetchingFromExternalServices(externalCalendarsUpdater)
        }

        withContext(externalCalendarsUpdater.dispatcherProvider.io) {
            cacheCalendarsFromServer(externalCalendarsUpdater)
        }

        // The timestamp is written only after all three steps return. A step that throws leaves
        // the old value in place, so the next unforced run is not skipped.
        val lastRun = timeService.nowDateTime().toEpochSecond()
        dataStore.putValue(lastRunTimeKey, lastRun)
    }

    suspend fun updatedRecently(): Boolean {
        val lastRun = dataStore.data.first()[lastRunTimeKey]
        // With no stored run time this returns false, so a first run is never throttled.
        if (lastRun != null) {
            val lastRunTime = OffsetDateTime.ofInstant(Instant.ofEpochSecond(lastRun), timeService.zoneOffset())
            val timeSinceLastRun = durationBetween(timeService.nowDateTime(), lastRunTime)
            return timeSinceLastRun <= updateInterval
        }
        return false
    }
}
