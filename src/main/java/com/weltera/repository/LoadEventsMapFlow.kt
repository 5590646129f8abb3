/*
 * Presents a flow of event projection lists as model event lists. Every collect call starts a new
 * collection of the source through LoadEventsMapCollector.
 */
package com.weltera.repository

import app.timeentry2.ExternalCalendarEvent
import com.weltera.database.models.projections.ExternalCalendarEventWithCalendarData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadEventsMapFlow(
    private val source: Flow<List<ExternalCalendarEventWithCalendarData>>
) : Flow<List<ExternalCalendarEvent>> {
    override suspend fun collect(collector: FlowCollector<List<ExternalCalendarEvent>>) =
        source.collect(LoadEventsMapCollector(collector))
}
