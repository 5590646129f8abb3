/*
 * Builds a FeatureUsageTrackData for one feature from each preferences snapshot, pairing the
 * feature's use count with the time it was last used. The upstream is collected through a private
 * collector, so every snapshot produces exactly one record. A missing count becomes 0. A missing
 * last-use time stays null, unlike AppFirstOpenedFlow, which falls back to the current time.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import app.timeentry2.AppEvent
import app.timeentry2.FeatureUsageTrackData
import app.util.longKey
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeatureUsageFlow(
    private val feature: AppEvent,
    private val keys: DataStoreUsageTrackingStorage,
    private val upstream: Flow<Preferences>
) : Flow<FeatureUsageTrackData> {

    override suspend fun collect(collector: FlowCollector<FeatureUsageTrackData>) {
        upstream.collect(
            FeatureUsageFlowCollector(
                collector = collector,
                feature = feature,
                keys = keys
            )
        )
    }

    private class FeatureUsageFlowCollector(
        private val feature: AppEvent,
        private val keys: DataStoreUsageTrackingStorage,
        private val collector: FlowCollector<FeatureUsageTrackData>
    ) : FlowCollector<Preferences> {

        override suspend fun emit(
            value: Preferences
        ) {
            collector.emit(
                FeatureUsageTrackData(
                    feature = feature,
                    count = value[longKey(keys.featureKey(feature))]
                        ?: 0L,
                    lastUsedAt = value[longKey(
                        keys.featureKey(feature) + ":lastUseAt"
                    )]?.let {
                        // The stored value is epoch seconds placed in the time service's offset;
                        // 60 with a zero offset becomes 1970-01-01T00:01Z.
                        OffsetDateTime.ofInstant(
                            Instant.ofEpochSecond(it),
                            keys.timeService.zoneOffset()
                        )
                    }
                )
            )
        }
    }
}
