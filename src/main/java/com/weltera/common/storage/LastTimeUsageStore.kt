/*
 * Persists three timestamps (last login, last successful sync, last sync attempt) in a Preferences
 * DataStore as epoch seconds. Each setter stamps its entry from TimeService.now(). Reads convert
 * the stored value back to a UTC OffsetDateTime and give null when the key is absent. The enum
 * ties each entry to its key string, and clear removes all three together.
 */
package com.weltera.common.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.weltera.common.extensions.get
import com.weltera.common.extensions.set
import time.TimeService
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private const val lastLoginKey = "lastLoginKey"

private const val lastSuccessfulSyncKey = "lastSuccessfulSyncKey"

private const val lastSyncAttemptKey = "lastSyncAttemptKey"

@Singleton
class LastTimeUsageStore @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val timeService: TimeService
) {
    suspend fun getLastSyncAttempt() = getLastTime(LastTimeKey.LastSyncAttempt)

    suspend fun getLastSuccessfulSync() = getLastTime(LastTimeKey.LastSuccessfulSync)

    suspend fun getLastLogin() = getLastTime(LastTimeKey.LastLogin)

    /**
     * Unlike getLastSyncAttempt, this emits again on every DataStore change and maps a missing key
     * straight to null without the -1 sentinel.
     */
    fun getLastSyncAttemptFlow(): Flow<OffsetDateTime?> {
        return dataStore.data
            .map { preferences -> preferences[longPreferencesKey(LastTimeKey.LastSyncAttempt.key)]?.toOffsetDateTime() }
    }

    suspend fun setLastSyncAttempt() = setLastTime(LastTimeKey.LastSyncAttempt, timeService.now())

    suspend fun setLastSuccessfulSync() = setLastTime(LastTimeKey.LastSuccessfulSync, timeService.now())

    suspend fun setLastLogin() = setLastTime(LastTimeKey.LastLogin, timeService.now())

    suspend fun clear() {
        // All keys are removed inside one edit call, so they are cleared together rather than one
        // write per key.
        dataStore.edit { preferences ->
            LastTimeKey.values().forEach {
                preferences.remove(longPreferencesKey(it.key))
            }
        }
    }

    private suspend fun getLastTime(key: LastTimeKey): OffsetDateTime? {
        // -1 marks a time that was never stored
        val lastTime = dataStore.get(
            key = longPreferencesKey(key.key),
            defaultValueIfNull = -1L
        )

        // A stored value of -1 would also read back as null, the same as a missing key.
        return if (lastTime == -1L) null else lastTime.toOffsetDateTime()
    }

    /**
     * Negative seconds are clamped to 0, so -5 becomes 1970-01-01T00:00Z.
     */
    private fun Long.toOffsetDateTime() = OffsetDateTime.ofInstant(
        Instant.ofEpochSecond(this.coerceAtLeast(0)),
        ZoneId.ofOffset("UTC", ZoneOffset.UTC)
    )

    /**
     * Only whole seconds are kept, so 12:00:00.900+02:00 is stored as an instant and reads back as
     * 10:00:00Z.
     */
    private suspend fun setLastTime(key: LastTimeKey, offsetDateTime: OffsetDateTime) =
        dataStore.set(longPreferencesKey(key.key), offsetDateTime.toEpochSecond())

    enum class LastTimeKey(val key: String) {
        LastLogin(lastLoginKey),
        LastSuccessfulSync(lastSuccessfulSyncKey),
        LastSyncAttempt(lastSyncAttemptKey)
    }

    companion object {
        /**
         * Lists the same three strings the enum uses, so both must change together when a key is
         * added.
         */
        fun getAllStoredKeys() = setOf(lastLoginKey, lastSuccessfulSyncKey, lastSyncAttemptKey)
    }
}
