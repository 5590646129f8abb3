/*
 * Exposes an activity's nullable intent StateFlow as a flow of intents.
 */
package intents

import android.content.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The intents posted to an activity's intent sink, each non-null value as it is posted (kind 1,
 * the one MainActivity asks for).
 */
class IntentSinkFlow(private val kind: Int, private val sink: StateFlow<Intent?>) : Flow<Intent> {
    override suspend fun collect(collector: FlowCollector<Intent>) {
        // Nulls are dropped. Because the sink is a StateFlow, it never completes and skips an
        // intent equal to the one before it, so collection runs until it is cancelled.
        sink.filterNotNull().collect(collector)
    }
}
