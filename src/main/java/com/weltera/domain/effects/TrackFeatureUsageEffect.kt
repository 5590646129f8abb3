/*
 * Records one usage of a Feature in usage tracking storage as an effect that yields no action. The
 * singleton Factory is injected with the storage and the dispatcher provider, and each create call
 * pairs them with the given feature.
 */
package com.weltera.domain.effects

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.domain.Feature
import com.weltera.repository.interfaces.UsageTrackingStorage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class TrackFeatureUsageEffect(
    private val usageTrackingStorage: UsageTrackingStorage,
    private val feature: Feature,
    private val dispatcherProvider: DispatcherProvider
) : Effect<Nothing?> {

    override suspend fun execute(): Nothing? {
        // The storage call runs on the IO dispatcher. Execute suspends until that call finishes
        // and only then returns null.
        withContext(dispatcherProvider.io) {
            usageTrackingStorage.countFeatureUsage(feature)
        }
        return null
    }

    @Singleton
    class Factory @Inject constructor(
        private val usageTrackingStorage: UsageTrackingStorage,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(feature: Feature) =
            TrackFeatureUsageEffect(usageTrackingStorage, feature, dispatcherProvider)
    }
}
