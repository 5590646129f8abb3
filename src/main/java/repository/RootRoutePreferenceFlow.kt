/*
 * Turns each settings snapshot into a nullable destination by passing the string stored under the
 * given key to the repository's parseRootTab.
 */
package repository

import app.destination.Destination
import app.util.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RootRoutePreferenceFlow(private val upstream: Flow<AppSettings>, private val key: AppSettings.Key, private val repository: Repository) :
    Flow<Destination?> {
    @Override
    override suspend fun collect(collector: FlowCollector<Destination?>) {
        upstream.collect(object: FlowCollector<AppSettings> {
            @Override
            override suspend fun emit(value: AppSettings) {
                val name = value[key]
                // A missing key emits null without calling parseRootTab, so downstream sees null
                // for an unset preference.
                collector.emit(if (name != null) repository.parseRootTab(name) else null)
            }
        })
    }

}
