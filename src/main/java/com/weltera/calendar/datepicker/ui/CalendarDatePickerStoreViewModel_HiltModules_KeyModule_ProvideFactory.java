/*
 * Wraps KeyModule.provide, which always returns true, as a Factory of Boolean tied to the view
 * model's class key.
 */
package com.weltera.calendar.datepicker.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarDatePickerStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarDatePickerStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The single instance is built when InstanceHolder is first loaded, so repeated create calls
    // return the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarDatePickerStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CalendarDatePickerStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarDatePickerStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
