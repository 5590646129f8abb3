/*
 * Suspending callback that writes each received Float into the calendar widget's hourHeight,
 * replacing the previous value.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.ui.views.CalendarWidgetView

class HourHeightCollector(
    private val calendarWidget: CalendarWidgetView
) : suspend (Float) -> Unit
{
    override suspend fun invoke(value: Float) {
        calendarWidget.hourHeight = value
    }
}
