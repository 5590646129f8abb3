/*
 * Passes each haptic-feedback setting to the calendar widget, so a boolean flow can toggle it.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.ui.views.CalendarWidgetView

internal class HapticFeedbackUpdater(private val calendarWidget: CalendarWidgetView) {
    suspend operator fun invoke(value: Boolean) = calendarWidget.setCalendarHapticFeedbackEnabled(value)
}
