/*
 * Turns the day-state flow into a flow of context-menu visibility, collecting upstream once per
 * collect call through HasContextMenuCollector.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasContextMenuFlow(

    private val upstream: Flow<CalendarDayState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HasContextMenuCollector(collector))
    }
}
