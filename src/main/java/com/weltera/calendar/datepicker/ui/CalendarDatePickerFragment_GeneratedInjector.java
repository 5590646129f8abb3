/*
 * Declares the hook that fills a CalendarDatePickerFragment's injected fields.
 */
package com.weltera.calendar.datepicker.ui;

public interface CalendarDatePickerFragment_GeneratedInjector {
  void injectCalendarDatePickerFragment(CalendarDatePickerFragment calendarDatePickerFragment);
}
