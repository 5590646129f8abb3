/*
 * Turns each preferences snapshot into the stored use count for one feature, emitting one Long per
 * upstream snapshot. collect feeds the upstream into a private collector, which reads the count
 * under a long key built from the feature's key name. A feature with no stored count reports 0.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import app.timeentry2.AppEvent
import app.util.longKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeatureUsageCountFlow(
    private val feature: AppEvent,
    private val keys: DataStoreUsageTrackingStorage,
    private val upstream: Flow<Preferences>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        // Named arguments matter here, because the collector declares its parameters in a
        // different order than they are listed in this call.
        upstream.collect(
            FeatureUsageCountFlowCollector(
                collector = collector,
                keys = keys,
                feature = feature
            )
        )
    }

    private class FeatureUsageCountFlowCollector(
        private val feature: AppEvent,
        private val keys: DataStoreUsageTrackingStorage,
        private val collector: FlowCollector<Long>
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // This is the same key that FeatureUsageFlow reads for its count, so both flows report
            // the same total for a feature.
            collector.emit(
                value[longKey(keys.featureKey(feature))] ?: 0L
            )
        }
    }
}
