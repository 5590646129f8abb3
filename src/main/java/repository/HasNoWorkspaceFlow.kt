/*
 * Maps each preferences snapshot from the upstream flow to a Boolean, emitting one value per
 * snapshot while a collector is attached.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasNoWorkspaceFlow(
    private val upstream: Flow<Preferences>,
    private val repository: Repository,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { userSettings ->
            val statusFetched = userSettings[repository.noWorkspaceStateReachedKey] ?: false
            collector.emit(statusFetched)
        }
    }
}
