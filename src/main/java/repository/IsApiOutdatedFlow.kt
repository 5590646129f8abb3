/*
 * Maps each Preferences snapshot to true when the value stored under config.apiOutdatedKey is at
 * least config.version (version 5, stored 7 gives true), otherwise false.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsApiOutdatedFlow(
    private val source: Flow<Preferences>,
    private val config: Repository,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per upstream snapshot, so equal results can repeat; a missing key gives
        // false.
        source.collect { settings ->
            collector.emit(
                settings[config.apiOutdatedKey]?.let { minimumOutdatedVersion ->
                    config.version <= minimumOutdatedVersion
                } ?: false
            )
        }
    }

}
