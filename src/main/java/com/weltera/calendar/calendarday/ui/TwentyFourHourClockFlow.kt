/*
 * Exposes the twenty-four-hour clock preference as a Boolean flow; each collect call collects the
 * day-state flow anew through TwentyFourHourClockCollector.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TwentyFourHourClockFlow(

    private val upstream: Flow<CalendarDayState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TwentyFourHourClockCollector(collector))
    }
}
