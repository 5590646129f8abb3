/*
 * Exposes the preferences stream as a Boolean flow. Each collect call subscribes to the source
 * again and wraps the collector in OutdatedClientCollector.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OutdatedClientFlow(
    private val source: Flow<Preferences>,
    private val outdatedCheck: Repository,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(OutdatedClientCollector(collector, outdatedCheck))
    }
}
