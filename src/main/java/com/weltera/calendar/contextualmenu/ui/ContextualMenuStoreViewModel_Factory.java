package com.weltera.calendar.contextualmenu.ui;

import com.weltera.calendar.contextualmenu.domain.ContextualMenuAction;
import com.weltera.calendar.contextualmenu.domain.ContextualMenuState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ContextualMenuStoreViewModel from its store; the store is fetched only when get() is
 * called, not at factory creation.
 */
public final class ContextualMenuStoreViewModel_Factory implements Factory<ContextualMenuStoreViewModel> {
  private final Provider<Store<ContextualMenuState, ContextualMenuAction>> storeProvider;

  public ContextualMenuStoreViewModel_Factory(
      Provider<Store<ContextualMenuState, ContextualMenuAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ContextualMenuStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static ContextualMenuStoreViewModel_Factory create(
      Provider<Store<ContextualMenuState, ContextualMenuAction>> storeProvider) {
    return new ContextualMenuStoreViewModel_Factory(storeProvider);
  }

  /**
   * Static entry used when the store is already in hand; bypasses the provider.
   */
  public static ContextualMenuStoreViewModel newInstance(
      Store<ContextualMenuState, ContextualMenuAction> store) {
    return new ContextualMenuStoreViewModel(store);
  }
}
