package app.loading.subscriptions

import app.flow.PomodoroSelectedMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimerTabFlow(
    private val upstream: Flow<Any?>,
    private val kind: Int,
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
