/*
 * Records an emission of a named event in feature usage history storage as an effect that yields
 * no action. An injected singleton Factory supplies the storage and dispatcher provider, so
 * callers pass only the event name to create.
 */
package com.weltera.domain.effects

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.FeatureUsageHistoryStorage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class TrackFeatureUsageEventEmissionEffect(
    private val featureUsageHistoryStorage: FeatureUsageHistoryStorage,
    private val eventName: String,
    private val dispatcherProvider: DispatcherProvider
) : Effect<Nothing> {

    override suspend fun execute(): Nothing? {
        // The write moves to the IO dispatcher, and execute returns null only after the write
        // completes.
        withContext(dispatcherProvider.io) {
            featureUsageHistoryStorage.trackEventEmission(eventName)
        }
        return null
    }

    @Singleton
    class Factory @Inject constructor(
        private val featureUsageHistoryStorage: FeatureUsageHistoryStorage,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(eventName: String) =
            TrackFeatureUsageEventEmissionEffect(featureUsageHistoryStorage, eventName, dispatcherProvider)
    }
}
