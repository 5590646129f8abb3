/*
 * Maps each preferences snapshot from the upstream flow to the moment the app was first opened, as
 * an OffsetDateTime. collect wraps the downstream collector in a private collector and passes it
 * upstream, so nothing is read until collection starts. Each snapshot then yields exactly one
 * emitted value. The stored value is read as epoch seconds.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppFirstOpenedFlow(
    private val upstream: Flow<Preferences>,
    private val keys: DataStoreUsageTrackingStorage
) : Flow<OffsetDateTime> {
    override suspend fun collect(collector: FlowCollector<OffsetDateTime>) {
        upstream.collect(
            AppFirstOpenedFlowCollector(
                collector = collector,
                keys = keys
            )
        )
    }

    private class AppFirstOpenedFlowCollector(
        private val collector: FlowCollector<OffsetDateTime>,
        private val keys: DataStoreUsageTrackingStorage
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // Without a stored first-open timestamp the current time is used.
            collector.emit(
                value[keys.appFirstOpenedKey]
                    ?.let {
                        // The zone offset is fetched again on each emission rather than once. For
                        // example, a stored 0 with an offset of +02:00 gives
                        // 1970-01-01T02:00+02:00.
                        OffsetDateTime.ofInstant(
                            Instant.ofEpochSecond(it),
                            keys.timeService.zoneOffset()
                        )
                    }
                    ?: keys.timeService.nowDateTime()
            )
        }
    }
}
