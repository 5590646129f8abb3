/*
 * Exposes the duration format preference as its own flow by collecting the day-state flow through
 * a new DurationFormatCollector on each collect call.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState
import app.timeentry2.DurationFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DurationFormatFlow(

    private val upstream: Flow<CalendarDayState>
) : Flow<DurationFormat> {

    override suspend fun collect(collector: FlowCollector<DurationFormat>) {
        upstream.collect(DurationFormatCollector(collector))
    }
}
