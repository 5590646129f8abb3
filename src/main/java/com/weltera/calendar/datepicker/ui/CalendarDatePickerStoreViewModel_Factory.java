package com.weltera.calendar.datepicker.ui;

import com.weltera.calendar.datepicker.domain.CalendarDatePickerAction;
import com.weltera.calendar.datepicker.domain.CalendarDatePickerState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the view model around a Store typed to the date picker's state and action.
 */
public final class CalendarDatePickerStoreViewModel_Factory implements Factory<CalendarDatePickerStoreViewModel> {
  private final Provider<Store<CalendarDatePickerState, CalendarDatePickerAction>> storeProvider;

  public CalendarDatePickerStoreViewModel_Factory(
      Provider<Store<CalendarDatePickerState, CalendarDatePickerAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public CalendarDatePickerStoreViewModel get() {
    // The store comes from the provider on every call; whether each view model shares one store
    // depends on how the provider is scoped.
    return newInstance(storeProvider.get());
  }

  public static CalendarDatePickerStoreViewModel_Factory create(
      Provider<Store<CalendarDatePickerState, CalendarDatePickerAction>> storeProvider) {
    return new CalendarDatePickerStoreViewModel_Factory(storeProvider);
  }

  /**
   * Direct construction path that needs no provider.
   */
  public static CalendarDatePickerStoreViewModel newInstance(
      Store<CalendarDatePickerState, CalendarDatePickerAction> store) {
    return new CalendarDatePickerStoreViewModel(store);
  }
}
