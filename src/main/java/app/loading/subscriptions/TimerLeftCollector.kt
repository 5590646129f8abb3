/*
 * Sends "userLeftTimerTab" downstream for every upstream value, and a null or non-numeric value
 * makes the cast throw.
 */
package app.loading.subscriptions

import kotlinx.coroutines.flow.FlowCollector

class TimerLeftCollector<T : Any?>(private val downstream: FlowCollector<Any?>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val count = (value as Number).toLong()
        downstream.emit("userLeftTimerTab")
    }
}
