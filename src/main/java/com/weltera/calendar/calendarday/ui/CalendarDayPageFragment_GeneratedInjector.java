/*
 * Declares the method through which a CalendarDayPageFragment receives its injected dependencies.
 */
package com.weltera.calendar.calendarday.ui;

public interface CalendarDayPageFragment_GeneratedInjector {
  void injectCalendarDayPageFragment(CalendarDayPageFragment calendarDayPageFragment);
}
