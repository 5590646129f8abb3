/*
 * Converts database calendar rows into model calendars, one downstream emission per source
 * emission.
 */
package com.weltera.repository

import app.timeentry2.ExternalCalendar
import com.weltera.database.models.DatabaseExternalCalendar
import com.weltera.repository.extensions.toModel
import kotlinx.coroutines.flow.FlowCollector

class LoadCalendarsMapCollector(private val collector: FlowCollector<List<ExternalCalendar>>) :
    FlowCollector<List<DatabaseExternalCalendar>> {
    override suspend fun emit(value: List<DatabaseExternalCalendar>) {
        // The mapping keeps list order and size, so an empty source list is forwarded as an empty
        // list rather than skipped.
        collector.emit(value.map { it.toModel() })
    }
}
