/*
 * Adapts the calendar store that accepts UiAction into one typed for CalendarAction. It does this
 * by asking CalendarViewModelModule.INSTANCE to derive the narrower store from the wider one each
 * time get() runs.
 */
package com.weltera.calendar.di;

import app.calendar.CalendarState;
import app.calendar.UiAction;
import app.calendar.action.CalendarAction;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarViewModelModule_CalendarDayStore$calendar_releaseFactory implements Factory<Store<CalendarState, CalendarAction>> {
  private final Provider<Store<CalendarState, UiAction>> storeProvider;

  public CalendarViewModelModule_CalendarDayStore$calendar_releaseFactory(
      Provider<Store<CalendarState, UiAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<CalendarState, CalendarAction> get() {
    // Each request calls storeProvider.get() again, and this class keeps no reference to the
    // result.
    return calendarDayStore$calendar_release(storeProvider.get());
  }

  public static CalendarViewModelModule_CalendarDayStore$calendar_releaseFactory create(
      Provider<Store<CalendarState, UiAction>> storeProvider) {
    return new CalendarViewModelModule_CalendarDayStore$calendar_releaseFactory(storeProvider);
  }

  public static Store<CalendarState, CalendarAction> calendarDayStore$calendar_release(
      Store<CalendarState, UiAction> store) {
    // A null from the module method throws here through checkNotNullFromProvides instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(CalendarViewModelModule.INSTANCE.calendarDayStore$calendar_release(store));
  }
}
