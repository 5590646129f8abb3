/*
 * Turns each preferences snapshot into an outdated flag and forwards one Boolean per snapshot
 * downstream.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class OutdatedClientCollector(
    private val collector: FlowCollector<Boolean>,
    private val repository: Repository,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val isOutdated = value[repository.clientOutdatedKey].let {
            // A missing key means not outdated. With version 5, a stored 5 or 7 gives true and a
            // stored 4 gives false.
            it != null && repository.version <= it
        }
        collector.emit(isOutdated)
    }
}
