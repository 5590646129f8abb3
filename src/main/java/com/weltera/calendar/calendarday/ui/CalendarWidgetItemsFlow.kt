/*
 * Derives a flow of widget items for one date from a flow of day states; each call to collect runs
 * a fresh upstream collection through a new CalendarWidgetItemsCollector.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState
import com.weltera.calendar.calendarday.ui.views.CalendarWidgetItemsViewModel
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarWidgetItemsFlow(

    private val upstream: Flow<CalendarDayState>,
    private val fragment: CalendarDayPageFragment,
    private val date: OffsetDateTime
) : Flow<CalendarWidgetItemsViewModel> {

    override suspend fun collect(collector: FlowCollector<CalendarWidgetItemsViewModel>) {
        // Suspends until upstream completes, and exceptions or cancellation from either side
        // propagate out of collect.
        upstream.collect(CalendarWidgetItemsCollector(collector, fragment, date))
    }
}
