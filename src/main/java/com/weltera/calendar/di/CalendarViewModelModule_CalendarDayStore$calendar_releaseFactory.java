package com.weltera.calendar.di;

import com.weltera.calendar.calendarday.domain.CalendarDayAction;
import com.weltera.calendar.calendarday.domain.CalendarDayState;
import com.weltera.calendar.common.domain.CalendarAction;
import com.weltera.calendar.common.domain.CalendarState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the calendar-day store, which the module derives from the shared calendar store.
 */
public final class CalendarViewModelModule_CalendarDayStore$calendar_releaseFactory implements Factory<Store<CalendarDayState, CalendarDayAction>> {
  private final Provider<Store<CalendarState, CalendarAction>> storeProvider;

  public CalendarViewModelModule_CalendarDayStore$calendar_releaseFactory(
      Provider<Store<CalendarState, CalendarAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<CalendarDayState, CalendarDayAction> get() {
    // Each call resolves the parent store through its provider; whether that yields one shared
    // instance depends on the provider's scope, not on this factory.
    return calendarDayStore$calendar_release(storeProvider.get());
  }

  public static CalendarViewModelModule_CalendarDayStore$calendar_releaseFactory create(
      Provider<Store<CalendarState, CalendarAction>> storeProvider) {
    return new CalendarViewModelModule_CalendarDayStore$calendar_releaseFactory(storeProvider);
  }

  public static Store<CalendarDayState, CalendarDayAction> calendarDayStore$calendar_release(
      Store<CalendarState, CalendarAction> store) {
    // A null from the module method fails here with NullPointerException, not later at the use
    // site.
    return Preconditions.checkNotNullFromProvides(CalendarViewModelModule.INSTANCE.calendarDayStore$calendar_release(store));
  }
}
