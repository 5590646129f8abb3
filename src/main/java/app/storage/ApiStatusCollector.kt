/*
 * Adapts a MappedFlow of strings into a Flow of ApiStatus: each collect call collects the source
 * again and passes every string through ApiStatus.parse to the caller's collector.
 */
package app.storage

import app.flow.MappedFlow
import app.timeentry2.ApiStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiStatusCollector(
    source: MappedFlow
) : Flow<ApiStatus> {

    val source: Flow<String> = source

    override suspend fun collect(collector: FlowCollector<ApiStatus>) {

        source.collect(
            object : FlowCollector<String> {
                override suspend fun emit(value: String) {
                    collector.emit(ApiStatus.parse(value))
                }
            }
        )

    }


}
