/*
 * Converts event projection rows, which carry calendar data alongside each event, into model
 * events, forwarding one converted list for every list the source emits.
 */
package com.weltera.repository

import app.timeentry2.ExternalCalendarEvent
import com.weltera.database.models.projections.ExternalCalendarEventWithCalendarData
import com.weltera.repository.extensions.toModel
import kotlinx.coroutines.flow.FlowCollector

class LoadEventsMapCollector(private val collector: FlowCollector<List<ExternalCalendarEvent>>) :
    FlowCollector<List<ExternalCalendarEventWithCalendarData>> {

    override suspend fun emit(value: List<ExternalCalendarEventWithCalendarData>) {
        // The mapping keeps the source order, and an empty list is forwarded unchanged rather than
        // dropped.
        collector.emit(value.map { it.toModel() })
    }
}
