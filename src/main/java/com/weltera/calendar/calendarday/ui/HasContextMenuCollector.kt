/*
 * Reports whether the current route, taken as the last back-stack element, is a contextual menu or
 * start-edit route.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState
import com.weltera.models.navigation.Route
import kotlinx.coroutines.flow.FlowCollector

class HasContextMenuCollector(

    private val collector: FlowCollector<Boolean>
) : FlowCollector<CalendarDayState> {

    override suspend fun emit(value: CalendarDayState) {
        // An empty back stack gives null, which matches neither route type, so false is emitted.
        val route = value.backStack.lastOrNull()
        collector.emit(route is Route.ContextualMenu || route is Route.StartEdit)
    }
}
