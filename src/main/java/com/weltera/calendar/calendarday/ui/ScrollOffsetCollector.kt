/*
 * Suspending callback that writes each received Int into the calendar widget's scrollOffset,
 * overwriting the earlier value.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.ui.views.CalendarWidgetView

class ScrollOffsetCollector(
    private val calendarWidget: CalendarWidgetView
) : suspend (Int) -> Unit
{
    override suspend fun invoke(value: Int) {
        calendarWidget.scrollOffset = value
    }
}
