/*
 * Creates CalendarDayStoreViewModel instances from a Store of CalendarState and CalendarAction
 * plus a TimeService. get() resolves both providers and forwards them to newInstance, and create
 * wraps providers that already exist.
 */
package com.weltera.calendar.calendarday.ui;

import app.calendar.CalendarState;
import app.calendar.action.CalendarAction;
import com.weltera.komposable.architecture.Store;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarDayStoreViewModel_Factory implements Factory<CalendarDayStoreViewModel> {
  private final Provider<Store<CalendarState, CalendarAction>> storeProvider;

  private final Provider<TimeService> timeServiceProvider;

  public CalendarDayStoreViewModel_Factory(
      Provider<Store<CalendarState, CalendarAction>> storeProvider,
      Provider<TimeService> timeServiceProvider) {
    this.storeProvider = storeProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public CalendarDayStoreViewModel get() {
    // The store is resolved before the time service, and each call returns a new view model.
    return newInstance(storeProvider.get(), timeServiceProvider.get());
  }

  public static CalendarDayStoreViewModel_Factory create(
      Provider<Store<CalendarState, CalendarAction>> storeProvider,
      Provider<TimeService> timeServiceProvider) {
    return new CalendarDayStoreViewModel_Factory(storeProvider, timeServiceProvider);
  }

  /**
   * Argument order follows the CalendarDayStoreViewModel constructor: store first, then time
   * service.
   */
  public static CalendarDayStoreViewModel newInstance(
      Store<CalendarState, CalendarAction> store, TimeService timeService) {
    return new CalendarDayStoreViewModel(store, timeService);
  }
}
