package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState
import `j$`.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SameDateFlow(
    private val flow: Flow<CalendarDayState>,
    private val date: OffsetDateTime
) : Flow<CalendarDayState> {
    override suspend fun collect(collector: FlowCollector<CalendarDayState>) = flow.collect(SameDateCollector(collector, date))
}
