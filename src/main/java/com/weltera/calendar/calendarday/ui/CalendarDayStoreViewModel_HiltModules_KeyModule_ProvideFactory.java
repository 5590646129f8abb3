/*
 * Exposes CalendarDayStoreViewModel_HiltModules.KeyModule.provide() as a Factory of Boolean and
 * shares one instance.
 */
package com.weltera.calendar.calendarday.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarDayStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the constant true returned by provide().
    return provide();
  }

  public static CalendarDayStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarDayStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first create() call, and initialization runs once, so every
   * caller gets this object.
   */
  private static final class InstanceHolder {
    private static final CalendarDayStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarDayStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
