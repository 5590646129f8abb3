/*
 * Chooses, by kind, the collector that turns upstream values into downstream values. The choice is
 * made on each collect, and the upstream is collected once per call.
 */
package stateflows

import app.flow.PomodoroSelectedMapper
import app.loading.subscriptions.TimerLeftCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedStateFlow(
    private val kind: Int,
    private val upstream: Flow<Any>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Kind 0 turns every upstream value into the timer-leave name; any other kind goes to
            // PomodoroSelectedMapper.
            0 -> upstream.collect(TimerLeftCollector(collector))
            else -> upstream.collect(PomodoroSelectedMapper(collector))
        }
    }
}
