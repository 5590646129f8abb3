/*
 * A cold Flow of Booleans. Each collection collects the settings source once, through a new
 * GettingStartedDoneCollector that wraps the caller's collector.
 */
package repository

import app.settings.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GettingStartedDoneFlow(private val source: Flow<AppSettings>, private val storage: DataStoreOnboardingStorage) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) =
        source.collect(GettingStartedDoneCollector(collector, storage))
}
