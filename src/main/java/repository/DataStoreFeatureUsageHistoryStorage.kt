/*
 * Records when each named event was last saved, as epoch seconds in a Preferences DataStore, and
 * reads that moment back as an OffsetDateTime in the time service's zone offset. saveSetting and
 * getEventEmissionTime build the same long key from the name, so both must be given the identical
 * name. clear removes only the keys named in UserPropertyKeys.userPropertyKeys; anything saved
 * under other names remains.
 */
package repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.sync.api.SettingsRepository
import app.timeentry2.UserPropertyKeys
import app.util.DataStoreWriter
import app.util.PreferenceKeyFactory
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import time.TimeService

class DataStoreFeatureUsageHistoryStorage(
    private val dataStore: DataStore<Preferences>,
    private val timeService: TimeService,
) : SettingsRepository {

    override suspend fun clear() {
        dataStore.edit { settings ->
            UserPropertyKeys.userPropertyKeys
                .map { PreferenceKeyFactory.longKey(it) }
                .forEach { key ->
                    settings.remove(key)
                }
        }
    }

    // Stores the current time as epoch seconds under the event's key.
    override suspend fun saveSetting(
        name: String
    ) {
        DataStoreWriter.write(
            dataStore = dataStore,
            key = PreferenceKeyFactory.longKey(name),
            value = timeService.nowDateTime().toEpochSecond()
        )
    }

    override suspend fun getEventEmissionTime(
        name: String
    ): OffsetDateTime? {
        // Reads a single snapshot of the store; yields null when the name was never saved or has
        // been cleared.
        return dataStore.data.first()[
            PreferenceKeyFactory.longKey(name)
        ]?.let { epochTime ->
            OffsetDateTime.ofInstant(
                Instant.ofEpochSecond(epochTime),
                timeService.zoneOffset()
            )
        }
    }

}
