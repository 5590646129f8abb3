/*
 * Chooses on each collect which collector wraps the downstream before the upstream is collected
 * again. Mode 0 uses MappedDurationOnlyFlow, and every other value uses MainSetupMapper.
 */
package app.startedit

import app.flow.MainSetupMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TransformFlow(
    private val upstream: Flow<*>,
    private val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(action: FlowCollector<Any?>) {
        when (this.mode) {
            0 -> {
                this.upstream.collect(MappedDurationOnlyFlow<Any?>(action))
            }
            else -> {
                this.upstream.collect(MainSetupMapper<Any?>(action))
            }
        }
    }
}
