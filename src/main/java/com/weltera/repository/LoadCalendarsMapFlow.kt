/*
 * Exposes a flow of database calendar lists as model calendar lists. Each collect subscribes to
 * the source again, wrapping the downstream collector in LoadCalendarsMapCollector.
 */
package com.weltera.repository

import app.timeentry2.ExternalCalendar
import com.weltera.database.models.DatabaseExternalCalendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadCalendarsMapFlow(
    private val source: Flow<List<DatabaseExternalCalendar>>
) : Flow<List<ExternalCalendar>> {
    override suspend fun collect(collector: FlowCollector<List<ExternalCalendar>>) =
        source.collect(LoadCalendarsMapCollector(collector))
}
