/*
 * Declares the method a component implements to inject fields into an existing
 * CalendarPermissionDeniedFragment.
 */
package com.weltera.calendar.torverio.ui;

// Injector for com.weltera.calendar.torverio.ui.CalendarPermissionDeniedFragment
public interface CalendarPermissionDeniedFragment_GeneratedInjector  {
  void injectCalendarPermissionDeniedFragment(
      CalendarPermissionDeniedFragment calendarPermissionDeniedFragment);
}
