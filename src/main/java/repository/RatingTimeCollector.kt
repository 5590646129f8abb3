/*
 * Reads the stored outcome time from each emitted preferences snapshot and emits it as an offset
 * date-time. The time is held as epoch seconds. A missing entry emits null.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.FlowCollector

class RatingTimeCollector<T>(
    val f: FlowCollector<OffsetDateTime?>,
    val config: DataStoreUserRatingStorage
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val settings = value as Preferences
        val epochSeconds = settings.get(config.outcomeTimeKey) as Long?
        val result = if (epochSeconds != null) {
            // The offset comes from the zone that getStopPolicy returns, so epoch 0 with UTC gives
            // 1970-01-01T00:00Z.
            Instant.ofEpochSecond(epochSeconds)
                .let { OffsetDateTime.ofInstant(it, config.timeService.getStopPolicy()) }
        } else {
            null
        }
        f.emit(result)
    }
}
