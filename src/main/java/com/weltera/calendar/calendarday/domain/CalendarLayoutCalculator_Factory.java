/*
 * Creates CalendarLayoutCalculator instances. It resolves the TimeService provider on each get()
 * and passes the result to newInstance.
 */
package com.weltera.calendar.calendarday.domain;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarLayoutCalculator_Factory implements Factory<CalendarLayoutCalculator> {
  private final Provider<TimeService> timeServiceProvider;

  public CalendarLayoutCalculator_Factory(Provider<TimeService> timeServiceProvider) {
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public CalendarLayoutCalculator get() {
    return newInstance(timeServiceProvider.get());
  }

  public static CalendarLayoutCalculator_Factory create(
      Provider<TimeService> timeServiceProvider) {
    return new CalendarLayoutCalculator_Factory(timeServiceProvider);
  }

  /**
   * Builds the calculator from an already resolved TimeService, with no provider involved.
   */
  public static CalendarLayoutCalculator newInstance(TimeService timeService) {
    return new CalendarLayoutCalculator(timeService);
  }
}
