/*
 * Passes each items view model to the calendar widget's updateItems, letting a flow of models
 * refresh it.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.ui.views.CalendarWidgetItemsViewModel
import com.weltera.calendar.calendarday.ui.views.CalendarWidgetView

internal class ItemsUpdater(private val calendarWidget: CalendarWidgetView) {
    suspend operator fun invoke(model: CalendarWidgetItemsViewModel) = calendarWidget.updateItems(model)
}
