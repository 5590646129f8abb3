/*
 * Derives the contextual-menu store, over ContextualMenuState and ContextualAction, from the
 * calendar store over CalendarState and UiAction. get() fetches the parent store and leaves the
 * narrowing to CalendarViewModelModule.INSTANCE.
 */
package com.weltera.calendar.di;

import app.calendar.CalendarState;
import app.calendar.UiAction;
import calendar2.ContextualAction;
import calendar2.ContextualMenuState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarViewModelModule_ContextualMenuStore$calendar_releaseFactory implements Factory<Store<ContextualMenuState, ContextualAction>> {
  private final Provider<Store<CalendarState, UiAction>> storeProvider;

  public CalendarViewModelModule_ContextualMenuStore$calendar_releaseFactory(
      Provider<Store<CalendarState, UiAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<ContextualMenuState, ContextualAction> get() {
    // The parent store is requested on every call. Two contextual-menu stores obtained here share
    // a parent only if storeProvider returns the same one.
    return contextualMenuStore$calendar_release(storeProvider.get());
  }

  public static CalendarViewModelModule_ContextualMenuStore$calendar_releaseFactory create(
      Provider<Store<CalendarState, UiAction>> storeProvider) {
    return new CalendarViewModelModule_ContextualMenuStore$calendar_releaseFactory(storeProvider);
  }

  public static Store<ContextualMenuState, ContextualAction> contextualMenuStore$calendar_release(
      Store<CalendarState, UiAction> store) {
    // The module's result is null-checked, so a missing store fails at injection time.
    return Preconditions.checkNotNullFromProvides(CalendarViewModelModule.INSTANCE.contextualMenuStore$calendar_release(store));
  }
}
