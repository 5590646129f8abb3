/*
 * Runs the external calendar update at most once per hour unless forced, and records when each
 * finished run happened in preferences. run asks updatedRecently, calls the updater's three steps
 * in a fixed order, then stores the current epoch second for the next check to read.
 */
package com.weltera.common.feature.services.externalCalendars

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import app.util.absoluteDurationBetween
import com.weltera.common.extensions.set
import time.TimeService
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class ExternalCalendarsUpdateRunner @Inject constructor(
    private val externalCalendarsUpdater: ExternalCalendarsUpdater,
    private val dataStore: DataStore<Preferences>,
    private val timeService: TimeService
) {
    suspend fun run(shouldRunIfUpdatedRecently: Boolean) {
        if (shouldRunIfUpdatedRecently || !updatedRecently()) {
            externalCalendarsUpdater.syncCalendarsSelections()
            externalCalendarsUpdater.requestCalendarsFetchingFromExternalServices()
            externalCalendarsUpdater.cacheCalendarsFromServer()

            // The time is written only after all three steps return, so if any step throws,
            // nothing is stored and the next unforced run tries again.
            dataStore[lastRunTimePreferencesKey] = timeService.now().toEpochSecond()
        }
    }

    private suspend fun updatedRecently(): Boolean {
        val lastRunTime = dataStore.data.first()[lastRunTimePreferencesKey]?.let {
            OffsetDateTime.ofInstant(Instant.ofEpochSecond(it), timeService.currentZoneId())
        } ?: return false

        val now = timeService.now()
        val timeSinceLastRun = absoluteDurationBetween(now, lastRunTime)

        // The bound is inclusive: a last run exactly one hour ago still counts as recent, and a
        // gap of 40 minutes also gives true, so an unforced run is skipped in both cases.
        return (timeSinceLastRun <= minDurationBetweenRuns)
    }

    companion object {
        /**
         * Changing this key string drops the stored time, so the next unforced run always goes
         * ahead.
         */
        val lastRunTimePreferencesKey = longPreferencesKey("SyncExternalCalendarsWorker.lastRunTime")
        val minDurationBetweenRuns: Duration = Duration.ofHours(1)
    }
}
