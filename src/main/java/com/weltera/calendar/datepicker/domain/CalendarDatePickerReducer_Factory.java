/*
 * Supplies CalendarDatePickerReducer objects to the dependency graph, each built around a
 * TimeService taken from its provider.
 */
package com.weltera.calendar.datepicker.domain;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarDatePickerReducer_Factory implements Factory<CalendarDatePickerReducer> {
  private final Provider<TimeService> timeServiceProvider;

  public CalendarDatePickerReducer_Factory(Provider<TimeService> timeServiceProvider) {
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public CalendarDatePickerReducer get() {
    // Reads the provider on each call and always constructs a new reducer, so this factory never
    // hands out the same reducer twice.
    return newInstance(timeServiceProvider.get());
  }

  public static CalendarDatePickerReducer_Factory create(
      Provider<TimeService> timeServiceProvider) {
    return new CalendarDatePickerReducer_Factory(timeServiceProvider);
  }

  public static CalendarDatePickerReducer newInstance(TimeService timeService) {
    return new CalendarDatePickerReducer(timeService);
  }
}
