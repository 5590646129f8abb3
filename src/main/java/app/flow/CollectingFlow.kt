/*
 * Turns either an upstream Flow or a three-argument block into a Flow. When kind is 0, source is
 * cast to a Flow. Any other kind casts source to a Function3, which is given the collector.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class CollectingFlow(private val kind: Int, private val source: Any) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // The downstream collector is wrapped in ForwardingCollector before collecting. A
            // non-Flow source throws ClassCastException.
            0 -> (source as Flow<*>).collect(ForwardingCollector(collector))
            // Runs the collecting block in a child scope bound to the caller's continuation.
            else -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val scope = yi.p_2<Any?>(continuation, continuation.context)
                Bi.b_2.k(
                    scope,
                    scope,
                    yi.q_2(source as Function3<*, *, *, *>, collector, null),
                )
            }
        }
    }
}
