/*
 * Dagger factory for ReportsCustomDateRangePickerSelector, whose only dependency is a TimeService.
 * get() resolves it and constructs a new selector on each call, and newInstance() does the same
 * without a provider.
 */
package com.weltera.reports.domain;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportsCustomDateRangePickerSelector_Factory implements Factory<ReportsCustomDateRangePickerSelector> {
  // Held as a provider so the TimeService is looked up on each get(), not when the factory is
  // made.
  private final Provider<TimeService> timeServiceProvider;

  public ReportsCustomDateRangePickerSelector_Factory(
      Provider<TimeService> timeServiceProvider) {
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public ReportsCustomDateRangePickerSelector get() {
    return newInstance(timeServiceProvider.get());
  }

  public static ReportsCustomDateRangePickerSelector_Factory create(
      Provider<TimeService> timeServiceProvider) {
    return new ReportsCustomDateRangePickerSelector_Factory(timeServiceProvider);
  }

  public static ReportsCustomDateRangePickerSelector newInstance(TimeService timeService) {
    return new ReportsCustomDateRangePickerSelector(timeService);
  }
}
