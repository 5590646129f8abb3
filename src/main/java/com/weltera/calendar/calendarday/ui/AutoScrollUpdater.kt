package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.ui.views.CalendarWidgetView

/**
 * Every emission schedules an auto-scroll, so upstream controls how often scrolling is requested.
 */
internal class AutoScrollUpdater(private val calendarWidget: CalendarWidgetView) {
    suspend operator fun invoke(
        @Suppress("UNUSED_PARAMETER") value: Int // This is just a trigger, so the value doesn't matter
    ) = calendarWidget.scheduleAutoScrollToItemInEditMode()
}
