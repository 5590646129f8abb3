/*
 * Lets a flow of booleans be collected straight into CalendarWidgetView by passing this object
 * wherever a suspend (Boolean) -> Unit is expected.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.ui.views.CalendarWidgetView

/**
 * Suspending function object that pushes each collected flag into the widget's 24-hour clock
 * setting.
 */
class TwentyFourHourClockUpdater(
    private val calendarWidget: CalendarWidgetView
) : suspend (Boolean) -> Unit
{
    // Never suspends; it only sets a view property, which is to be touched on the main thread.
    override suspend fun invoke(value: Boolean) {
        calendarWidget.twentyFourHourClockEnabled = value
    }
}
