/*
 * Creates CalendarItemsSelector instances from a CalendarEventGrouper and a TimeService. get()
 * resolves both providers and passes the results to newInstance, which calls the constructor.
 */
package com.weltera.calendar.calendarday.domain;

import app.calendar.action.CalendarEventGrouper;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarItemsSelector_Factory implements Factory<CalendarItemsSelector> {
  /**
   * Holds a provider typed for CalendarEventGrouper. Its value becomes the selector's first
   * constructor argument.
   */
  private final Provider<CalendarEventGrouper> calendarLayoutCalculatorProvider;

  private final Provider<TimeService> timeServiceProvider;

  public CalendarItemsSelector_Factory(
      Provider<CalendarEventGrouper> calendarLayoutCalculatorProvider,
      Provider<TimeService> timeServiceProvider) {
    this.calendarLayoutCalculatorProvider = calendarLayoutCalculatorProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public CalendarItemsSelector get() {
    // Each call resolves both providers again and yields a new selector.
    return newInstance(calendarLayoutCalculatorProvider.get(), timeServiceProvider.get());
  }

  public static CalendarItemsSelector_Factory create(
      Provider<CalendarEventGrouper> calendarLayoutCalculatorProvider,
      Provider<TimeService> timeServiceProvider) {
    return new CalendarItemsSelector_Factory(calendarLayoutCalculatorProvider, timeServiceProvider);
  }

  public static CalendarItemsSelector newInstance(CalendarEventGrouper calendarLayoutCalculator,
      TimeService timeService) {
    // Static path for building a selector from values the caller already has.
    return new CalendarItemsSelector(calendarLayoutCalculator, timeService);
  }
}
