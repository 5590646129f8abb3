/*
 * Builds ReportsDateRangePickerSelector objects for Dagger from a Context provider and a
 * TimeService provider held in fields. Each get call asks both providers for values and hands them
 * to newInstance. Whether those values are fresh or shared depends on the providers given to
 * create.
 */
package com.weltera.reports.domain;

import android.content.Context;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportsDateRangePickerSelector_Factory implements Factory<ReportsDateRangePickerSelector> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeService> timeServiceProvider;

  public ReportsDateRangePickerSelector_Factory(Provider<Context> contextProvider,
      Provider<TimeService> timeServiceProvider) {
    this.contextProvider = contextProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public ReportsDateRangePickerSelector get() {
    // Provider values are passed in the selector constructor's order, context first.
    return newInstance(contextProvider.get(), timeServiceProvider.get());
  }

  public static ReportsDateRangePickerSelector_Factory create(
      Provider<Context> contextProvider, Provider<TimeService> timeServiceProvider) {
    return new ReportsDateRangePickerSelector_Factory(contextProvider, timeServiceProvider);
  }

  public static ReportsDateRangePickerSelector newInstance(Context context,
      TimeService timeService) {
    return new ReportsDateRangePickerSelector(context, timeService);
  }
}
