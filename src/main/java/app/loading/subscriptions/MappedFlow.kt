/*
 * Wraps an upstream flow, and on each collection wraps the downstream collector in one picked by
 * kind.
 */
package app.loading.subscriptions

import app.flow.FirstMapCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow<T : Any?>(
    private val upstream: Flow<T>,
    private val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Only 0 selects the calendar-left mapping, and every other kind uses FirstMapCollector.
        when (kind) {
            0 -> upstream.collect(CalendarLeftCollector(collector))
            else -> upstream.collect(FirstMapCollector(collector))
        }
    }
}
