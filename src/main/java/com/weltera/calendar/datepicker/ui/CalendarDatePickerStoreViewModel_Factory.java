/*
 * Creates CalendarDatePickerStoreViewModel objects, each wrapping a Store of CalendarState and
 * CalendarAction taken from the provider.
 */
package com.weltera.calendar.datepicker.ui;

import app.calendar.CalendarState;
import app.calendar.action.CalendarAction;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarDatePickerStoreViewModel_Factory implements Factory<CalendarDatePickerStoreViewModel> {
  private final Provider<Store<CalendarState, CalendarAction>> storeProvider;

  public CalendarDatePickerStoreViewModel_Factory(
      Provider<Store<CalendarState, CalendarAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public CalendarDatePickerStoreViewModel get() {
    // Every get builds a new view model. Whether the store inside is shared between view models
    // depends only on what the provider returns.
    return newInstance(storeProvider.get());
  }

  public static CalendarDatePickerStoreViewModel_Factory create(
      Provider<Store<CalendarState, CalendarAction>> storeProvider) {
    return new CalendarDatePickerStoreViewModel_Factory(storeProvider);
  }

  public static CalendarDatePickerStoreViewModel newInstance(
      Store<CalendarState, CalendarAction> store) {
    return new CalendarDatePickerStoreViewModel(store);
  }
}
