/*
 * Turns the app store of AppState and AppAction into a calendar store of CalendarState and
 * UiAction by calling the module's calendarStore each time get() runs, holding no instance between
 * calls.
 */
package com.weltera.di;

import app.calendar.UiAction;
import app.calendar.CalendarState;
import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppViewModelModule_CalendarStoreFactory implements Factory<Store<CalendarState, UiAction>> {
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppViewModelModule_CalendarStoreFactory(Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<CalendarState, UiAction> get() {
    return calendarStore(storeProvider.get());
  }

  public static AppViewModelModule_CalendarStoreFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppViewModelModule_CalendarStoreFactory(storeProvider);
  }

  /**
   * Can be called directly with an app store that is already resolved, skipping the Provider; a
   * null from the module throws instead of being returned.
   */
  public static Store<CalendarState, UiAction> calendarStore(Store<AppState, AppAction> store) {
    return Preconditions.checkNotNullFromProvides(AppViewModelModule.INSTANCE.calendarStore(store));
  }
}
