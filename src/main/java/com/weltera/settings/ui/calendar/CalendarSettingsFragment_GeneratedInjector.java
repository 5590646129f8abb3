/*
 * Declares the one method a component implements to inject a CalendarSettingsFragment.
 */
package com.weltera.settings.ui.calendar;

public interface CalendarSettingsFragment_GeneratedInjector {
  void injectCalendarSettingsFragment(CalendarSettingsFragment calendarSettingsFragment);
}
