/*
 * Derives the date-picker store from a calendar store and exposes it through the injection Factory
 * interface. Unlike the other view-model store factories here, its parent store uses CalendarState
 * and CalendarAction from com.weltera.calendar.common.domain, not the app.calendar types. It
 * therefore needs a provider bound for that store type.
 */
package com.weltera.calendar.di;

import com.weltera.calendar.common.domain.CalendarAction;
import com.weltera.calendar.common.domain.CalendarState;
import com.weltera.calendar.datepicker.domain.CalendarDatePickerAction;
import com.weltera.calendar.datepicker.domain.CalendarDatePickerState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarViewModelModule_DatePickerStore$calendar_releaseFactory implements Factory<Store<CalendarDatePickerState, CalendarDatePickerAction>> {
  /**
   * The parent store's type comes from com.weltera.calendar.common.domain. A provider of a store
   * over the app.calendar types would not compile here.
   */
  private final Provider<Store<CalendarState, CalendarAction>> storeProvider;

  public CalendarViewModelModule_DatePickerStore$calendar_releaseFactory(
      Provider<Store<CalendarState, CalendarAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<CalendarDatePickerState, CalendarDatePickerAction> get() {
    return datePickerStore$calendar_release(storeProvider.get());
  }

  public static CalendarViewModelModule_DatePickerStore$calendar_releaseFactory create(
      Provider<Store<CalendarState, CalendarAction>> storeProvider) {
    return new CalendarViewModelModule_DatePickerStore$calendar_releaseFactory(storeProvider);
  }

  public static Store<CalendarDatePickerState, CalendarDatePickerAction> datePickerStore$calendar_release(
      Store<CalendarState, CalendarAction> store) {
    // The parent store is handed to the module unchanged, and a null result throws.
    return Preconditions.checkNotNullFromProvides(CalendarViewModelModule.INSTANCE.datePickerStore$calendar_release(store));
  }
}
