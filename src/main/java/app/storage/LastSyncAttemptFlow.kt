/*
 * Turns each Preferences snapshot into the last sync attempt time: it reads the long under
 * "lastSyncAttemptKey" as epoch seconds, raises negatives to zero, and emits an OffsetDateTime at
 * UTC, or null when the entry is missing.
 */
package app.storage

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import com.weltera.common.storage.LastTimeUsageStore
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.flow.FlowCollector

class LastSyncAttemptFlow<T>(
    val upstream: FlowCollector<OffsetDateTime?>,
    val converter: LastTimeUsageStore
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val rawEpochSeconds = value[longPreferencesKey("lastSyncAttemptKey")]
        // A stored -5 becomes 0, so upstream receives 1970-01-01T00:00Z rather than a time before
        // the epoch.
        val epochSeconds = rawEpochSeconds?.let { rawEpochSecondsItem ->
            rawEpochSecondsItem.coerceAtLeast(0L)
        }
        val offsetDateTime = epochSeconds?.let { epochSecondsItem ->
            val instant = Instant.ofEpochSecond(epochSecondsItem)
            OffsetDateTime.ofInstant(instant, ZoneId.ofOffset("UTC", ZoneOffset.UTC))
        }

        upstream.emit(offsetDateTime)
    }
}
