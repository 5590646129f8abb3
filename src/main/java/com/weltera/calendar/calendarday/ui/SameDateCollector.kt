package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState
import `j$`.time.OffsetDateTime
import kotlinx.coroutines.flow.FlowCollector

class SameDateCollector(private val collector: FlowCollector<CalendarDayState>, private val date: OffsetDateTime) : FlowCollector<CalendarDayState> {
    override suspend fun emit(value: CalendarDayState) {
        if (value.selectedDate.toLocalDate() == date.toLocalDate()) collector.emit(value)
    }
}
