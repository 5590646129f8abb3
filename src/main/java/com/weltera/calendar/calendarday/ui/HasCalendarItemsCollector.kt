/*
 * Emits true for a day state holding at least one event or at least one time entry, and false when
 * both are empty.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState
import kotlinx.coroutines.flow.FlowCollector

class HasCalendarItemsCollector(

    private val collector: FlowCollector<Boolean>
) : FlowCollector<CalendarDayState> {

    override suspend fun emit(value: CalendarDayState) {
        collector.emit(value.events.any() || value.timeEntries.any())
    }
}
