/*
 * Builds ContextualMenuStoreViewModel instances, each wrapping a Store of ContextualMenuState and
 * ContextualAction. The factory holds only a provider. The store is fetched when get() runs, not
 * when the factory is created, so each get() call yields a new view model built around whatever
 * the provider returns at that moment.
 */
package com.weltera.calendar.contextualmenu.ui;

import calendar2.ContextualAction;
import calendar2.ContextualMenuState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextualMenuStoreViewModel_Factory implements Factory<ContextualMenuStoreViewModel> {
  private final Provider<Store<ContextualMenuState, ContextualAction>> storeProvider;

  public ContextualMenuStoreViewModel_Factory(
      Provider<Store<ContextualMenuState, ContextualAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ContextualMenuStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static ContextualMenuStoreViewModel_Factory create(
      Provider<Store<ContextualMenuState, ContextualAction>> storeProvider) {
    return new ContextualMenuStoreViewModel_Factory(storeProvider);
  }

  public static ContextualMenuStoreViewModel newInstance(
      Store<ContextualMenuState, ContextualAction> store) {
    // Lets callers that already hold a store build the view model without going through a
    // provider.
    return new ContextualMenuStoreViewModel(store);
  }
}
