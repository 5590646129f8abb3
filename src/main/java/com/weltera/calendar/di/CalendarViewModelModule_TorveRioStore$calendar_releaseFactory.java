/*
 * Produces the TorveRio store from the calendar store over CalendarState and UiAction. The
 * conversion is delegated to CalendarViewModelModule.INSTANCE each time get() is called.
 */
package com.weltera.calendar.di;

import app.calendar.UiAction;
import app.calendar.CalendarState;
import calendar.connect.TorveRioAction;
import calendar.connect.TorveRioState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarViewModelModule_TorveRioStore$calendar_releaseFactory implements Factory<Store<TorveRioState, TorveRioAction>> {
  private final Provider<Store<CalendarState, UiAction>> storeProvider;

  public CalendarViewModelModule_TorveRioStore$calendar_releaseFactory(
      Provider<Store<CalendarState, UiAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<TorveRioState, TorveRioAction> get() {
    // The parent store is pulled from storeProvider on each call and passed straight to the static
    // helper. That helper can also be used without a provider.
    return torveRioStore$calendar_release(storeProvider.get());
  }

  public static CalendarViewModelModule_TorveRioStore$calendar_releaseFactory create(
      Provider<Store<CalendarState, UiAction>> storeProvider) {
    return new CalendarViewModelModule_TorveRioStore$calendar_releaseFactory(storeProvider);
  }

  public static Store<TorveRioState, TorveRioAction> torveRioStore$calendar_release(
      Store<CalendarState, UiAction> store) {
    // checkNotNullFromProvides turns a null module result into an immediate exception.
    return Preconditions.checkNotNullFromProvides(CalendarViewModelModule.INSTANCE.torveRioStore$calendar_release(store));
  }
}
