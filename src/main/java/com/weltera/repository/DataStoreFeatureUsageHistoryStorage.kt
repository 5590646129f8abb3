/*
 * Stores the last emission time of each named event as epoch seconds in a Preferences DataStore
 * keyed by the event name, and reads it back as an OffsetDateTime. Tracking the same name again
 * overwrites the earlier time.
 */
package com.weltera.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit

import com.weltera.common.extensions.set
import time.TimeService
import com.weltera.models.domain.FeatureUsageEvents
import com.weltera.repository.interfaces.FeatureUsageHistoryStorage

import java.time.Instant
import java.time.OffsetDateTime

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.first

@Singleton
class DataStoreFeatureUsageHistoryStorage @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val timeService: TimeService
) : FeatureUsageHistoryStorage {

    override suspend fun trackEventEmission(eventName: String) {
        // Sub-second precision is dropped, so two emissions within one second store the same
        // value.
        dataStore.set(longPreferencesKey(eventName), timeService.now().toEpochSecond())
    }

    override suspend fun getEventEmissionTime(eventName: String) =
        dataStore.data.first()[longPreferencesKey(eventName)]?.let {
            // Uses the zone current at read time, not the one at write time.
            OffsetDateTime.ofInstant(Instant.ofEpochSecond(it), timeService.currentZoneId())
        }

    override suspend fun clear() {
        dataStore.edit {
            // Only names in FeatureUsageEvents.all are removed; keys tracked under other names
            // remain.
            FeatureUsageEvents.all.forEach { featureName ->
                it.remove(longPreferencesKey(featureName))
            }
        }
    }
}
