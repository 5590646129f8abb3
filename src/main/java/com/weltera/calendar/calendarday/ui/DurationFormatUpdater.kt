/*
 * Passes each duration format it receives to the calendar widget, so a format flow can drive it.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.ui.views.CalendarWidgetView
import app.timeentry2.DurationFormat

internal class DurationFormatUpdater(private val calendarWidget: CalendarWidgetView) {
    suspend operator fun invoke(format: DurationFormat) = calendarWidget.setDurationFormat(format)
}
