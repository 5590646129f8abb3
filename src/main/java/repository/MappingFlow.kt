package repository

import app.flow.ActionCollector
import app.settings.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(
    private val upstream: Flow<Any?>,
    private val extra: Any?,
    private val kind: Int
) : Flow<Any?> {
    // Kind 0 maps stored settings to the start-edit flag; any other kind passes values to an action collector.
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The casts are unchecked: a wrong upstream or extra type fails only at collection time,
        // not at construction.
        when (kind) {
            0 -> (upstream as Flow<AppSettings>).collect(
                StartEditExpandedFlow(collector as FlowCollector<Boolean>, extra as DataStoreOnboardingStorage)
            )
            else -> upstream.collect(ActionCollector(extra as Function2<*, *, *>, collector))
        }
    }
}
