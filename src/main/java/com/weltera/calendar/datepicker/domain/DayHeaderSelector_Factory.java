/*
 * Creates DayHeaderSelector objects from a DurationFormatter and a TimeService. The two providers
 * are held unchanged and resolved only inside get, so the factory itself holds no selector.
 */
package com.weltera.calendar.datepicker.domain;

import calendar.datepicker.DayHeaderSelector;

import com.weltera.common.feature.formatting.DurationFormatter;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayHeaderSelector_Factory implements Factory<DayHeaderSelector> {
  private final Provider<DurationFormatter> durationFormatterProvider;

  private final Provider<TimeService> timeServiceProvider;

  public DayHeaderSelector_Factory(Provider<DurationFormatter> durationFormatterProvider,
      Provider<TimeService> timeServiceProvider) {
    this.durationFormatterProvider = durationFormatterProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public DayHeaderSelector get() {
    // Arguments follow the constructor's order, formatter then time service. Each get builds a new
    // selector, and newInstance does the same from values already in hand.
    return newInstance(durationFormatterProvider.get(), timeServiceProvider.get());
  }

  public static DayHeaderSelector_Factory create(
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<TimeService> timeServiceProvider) {
    return new DayHeaderSelector_Factory(durationFormatterProvider, timeServiceProvider);
  }

  public static DayHeaderSelector newInstance(DurationFormatter durationFormatter,
      TimeService timeService) {
    return new DayHeaderSelector(durationFormatter, timeService);
  }
}
