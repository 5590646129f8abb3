/*
 * Declares the method a component implements to field-inject an existing CalendarWidgetView
 * instance.
 */
package com.weltera.calendar.calendarday.ui.views;

// Injector for com.weltera.calendar.calendarday.ui.views.CalendarWidgetView
public interface CalendarWidgetView_GeneratedInjector  {
  void injectCalendarWidgetView(CalendarWidgetView calendarWidgetView);
}
