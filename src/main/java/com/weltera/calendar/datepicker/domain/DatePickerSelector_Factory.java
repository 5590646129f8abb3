/*
 * Builds DatePickerSelector objects from a TimeService and a DispatcherProvider. Both are fetched
 * from their providers when get is called, not when the factory is made. create and the
 * constructor only store the providers, while newInstance is the static path that takes ready
 * values.
 */
package com.weltera.calendar.datepicker.domain;

import calendar.datepicker.DatePickerSelector;

import time.TimeService;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatePickerSelector_Factory implements Factory<DatePickerSelector> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public DatePickerSelector_Factory(Provider<TimeService> timeServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DatePickerSelector get() {
    // Arguments follow the DatePickerSelector constructor order, time service first and then
    // dispatcher provider. Each call yields a separate selector.
    return newInstance(timeServiceProvider.get(), dispatcherProvider.get());
  }

  public static DatePickerSelector_Factory create(Provider<TimeService> timeServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new DatePickerSelector_Factory(timeServiceProvider, dispatcherProvider);
  }

  public static DatePickerSelector newInstance(TimeService timeService,
      DispatcherProvider dispatcherProvider) {
    return new DatePickerSelector(timeService, dispatcherProvider);
  }
}
