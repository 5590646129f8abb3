/*
 * Sends the fixed event name "userLeftCalendarTab" downstream for each upstream value.
 */
package app.loading.subscriptions

import kotlinx.coroutines.flow.FlowCollector

class CalendarLeftCollector<T : Any?>(private val downstream: FlowCollector<Any?>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null or non-numeric value makes this cast throw and ends the collection.
        val count = (value as Number).toLong()
        downstream.emit("userLeftCalendarTab")
    }
}
