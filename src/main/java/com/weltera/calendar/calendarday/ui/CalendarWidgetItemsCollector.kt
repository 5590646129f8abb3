/*
 * Turns each incoming day state into widget items for one fixed date and forwards them downstream,
 * one emission per state.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState
import com.weltera.calendar.calendarday.ui.views.CalendarWidgetItemsViewModel
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.FlowCollector

class CalendarWidgetItemsCollector(

    private val collector: FlowCollector<CalendarWidgetItemsViewModel>,
    private val fragment: CalendarDayPageFragment,
    private val date: OffsetDateTime
) : FlowCollector<CalendarDayState> {

    override suspend fun emit(value: CalendarDayState) {
        // The selector is looked up on the fragment for every state rather than cached at
        // construction, and its result is a function of the date.
        val selector = fragment.calendarItemsSelector.select(value)
        collector.emit(selector(date))
    }
}
