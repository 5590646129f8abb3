/*
 * Exposes a database calendar flow as a client calendar flow: each collect call collects the
 * upstream and routes every emission through a CalendarsCollector.
 */
package repository

import app.model.DatabaseExternalCalendar
import app.timeentry2.ExternalCalendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarsFlow(
    private val upstream: Flow<List<DatabaseExternalCalendar>>,
) : Flow<List<ExternalCalendar>> {
    override suspend fun collect(collector: FlowCollector<List<ExternalCalendar>>) {
        // The upstream is only collected when this flow is collected, so every collector starts
        // its own upstream collection.
        upstream.collect(CalendarsCollector(
            collector,
        ))
    }
}
