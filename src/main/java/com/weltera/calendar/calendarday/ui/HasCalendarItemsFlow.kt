/*
 * Wraps the day-state flow so collectors receive only whether the day has any items, one Boolean
 * per upstream state.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasCalendarItemsFlow(

    private val upstream: Flow<CalendarDayState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HasCalendarItemsCollector(collector))
    }
}
