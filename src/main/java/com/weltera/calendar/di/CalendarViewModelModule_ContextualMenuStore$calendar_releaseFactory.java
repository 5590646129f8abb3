package com.weltera.calendar.di;

import com.weltera.calendar.common.domain.CalendarAction;
import com.weltera.calendar.common.domain.CalendarState;
import com.weltera.calendar.contextualmenu.domain.ContextualMenuAction;
import com.weltera.calendar.contextualmenu.domain.ContextualMenuState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the contextual-menu store, which the module derives from the shared calendar store.
 */
public final class CalendarViewModelModule_ContextualMenuStore$calendar_releaseFactory implements Factory<Store<ContextualMenuState, ContextualMenuAction>> {
  private final Provider<Store<CalendarState, CalendarAction>> storeProvider;

  public CalendarViewModelModule_ContextualMenuStore$calendar_releaseFactory(
      Provider<Store<CalendarState, CalendarAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<ContextualMenuState, ContextualMenuAction> get() {
    // The parent store is resolved on each call; whether calls share it depends on the provider's
    // scope.
    return contextualMenuStore$calendar_release(storeProvider.get());
  }

  public static CalendarViewModelModule_ContextualMenuStore$calendar_releaseFactory create(
      Provider<Store<CalendarState, CalendarAction>> storeProvider) {
    return new CalendarViewModelModule_ContextualMenuStore$calendar_releaseFactory(storeProvider);
  }

  public static Store<ContextualMenuState, ContextualMenuAction> contextualMenuStore$calendar_release(
      Store<CalendarState, CalendarAction> store) {
    // The module's return value is checked for null, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(CalendarViewModelModule.INSTANCE.contextualMenuStore$calendar_release(store));
  }
}
