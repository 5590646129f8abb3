/*
 * Converts each emitted list of database calendar rows into client calendar models and passes the
 * mapped list to a wrapped collector.
 */
package repository

import app.mapper.toClientModel
import app.model.DatabaseExternalCalendar
import app.timeentry2.ExternalCalendar
import kotlinx.coroutines.flow.FlowCollector

class CalendarsCollector<T>(
    private val collector: FlowCollector<List<ExternalCalendar>>,
) : FlowCollector<T> {
    /**
     * Each upstream list is forwarded as one list, in order, so an empty list is emitted as an
     * empty list.
     */
    override suspend fun emit(value: T) {
        // The upstream flow must deliver lists of DatabaseExternalCalendar, and this cast lets the
        // next line treat value as that list.
        value as List<DatabaseExternalCalendar>
        collector.emit(value.map { it.toClientModel() })
    }
}
