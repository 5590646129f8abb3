/*
 * Projects each day state onto the user's duration format preference and emits it downstream;
 * repeated equal values are forwarded, not filtered.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState
import app.timeentry2.DurationFormat
import kotlinx.coroutines.flow.FlowCollector

class DurationFormatCollector(

    private val collector: FlowCollector<DurationFormat>
) : FlowCollector<CalendarDayState> {

    override suspend fun emit(value: CalendarDayState) {
        collector.emit(value.userPreferences.durationFormat)
    }
}
