/*
 * Turns one of two sources into a single Flow of Any?, choosing by kind each time collect runs:
 * with kind 0, an array of flows combined into lists; with any other kind, one flow passed through
 * UiStateMapCollector.
 */
package app.loading.subscriptions

import app.flow.UiStateMapCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedFlow(
    private val kind: Int,
    private val source: Any,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // kind and source must agree, because the casts run only at collection, so a wrong pairing
        // throws ClassCastException then.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val flows = source as Array<Flow<Any?>>
                // combine emits nothing until every flow has emitted once; after that, each
                // upstream value yields the latest values of all flows as one list.
                combine(*flows) { list -> list }.collect(collector)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (source as Flow<Any?>).collect(UiStateMapCollector(collector))
            }
        }
    }
}
