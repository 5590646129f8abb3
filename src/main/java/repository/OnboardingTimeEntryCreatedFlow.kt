/*
 * A cold Flow of Booleans. Collecting it collects the settings source through a new
 * OnboardingTimeEntryCreatedCollector that is built around the caller's collector.
 */
package repository

import app.settings.AppSettings
import app.timeentry2.UserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingTimeEntryCreatedFlow(private val source: Flow<AppSettings>, private val storage: DataStoreOnboardingStorage, private val userIdProvider: suspend () -> UserId) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) = source.collect(OnboardingTimeEntryCreatedCollector(collector, storage, userIdProvider))
}
