/*
 * Forwards the user's twenty-four-hour clock setting from each day state, emitting once per state
 * even when the setting is unchanged.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState
import kotlinx.coroutines.flow.FlowCollector

class TwentyFourHourClockCollector(

    private val collector: FlowCollector<Boolean>
) : FlowCollector<CalendarDayState> {

    override suspend fun emit(value: CalendarDayState) {
        collector.emit(value.userPreferences.twentyFourHourClockEnabled)
    }
}
