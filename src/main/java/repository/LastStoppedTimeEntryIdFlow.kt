/*
 * A cold Flow of optional time entry ids. Each collection wraps the caller's collector in a
 * LastStoppedTimeEntryIdCollector and collects the settings source through it.
 */
package repository

import app.settings.AppSettings
import app.timeentry2.TimeEntryIdValue
import app.timeentry2.UserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastStoppedTimeEntryIdFlow(private val source: Flow<AppSettings>, private val storage: DataStoreOnboardingStorage, private val userIdProvider: suspend () -> UserId) : Flow<TimeEntryIdValue?> {
    override suspend fun collect(
        collector: FlowCollector<TimeEntryIdValue?>,
    ) = source.collect(LastStoppedTimeEntryIdCollector(collector, storage, userIdProvider))
}
