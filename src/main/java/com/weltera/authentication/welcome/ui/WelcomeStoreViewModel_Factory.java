/*
 * Creates WelcomeStoreViewModel instances. get() takes a Store of WelcomeState and WelcomeAction
 * from the held provider and passes it to newInstance, which calls the constructor.
 */
package com.weltera.authentication.welcome.ui;

import com.weltera.authentication.welcome.domain.WelcomeAction;
import com.weltera.authentication.welcome.domain.WelcomeState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeStoreViewModel_Factory implements Factory<WelcomeStoreViewModel> {
  private final Provider<Store<WelcomeState, WelcomeAction>> storeProvider;

  public WelcomeStoreViewModel_Factory(
      Provider<Store<WelcomeState, WelcomeAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public WelcomeStoreViewModel get() {
    // Each call builds a new view model; nothing is cached here.
    return newInstance(storeProvider.get());
  }

  public static WelcomeStoreViewModel_Factory create(
      Provider<Store<WelcomeState, WelcomeAction>> storeProvider) {
    return new WelcomeStoreViewModel_Factory(storeProvider);
  }

  /**
   * Builds the view model from a store that is already resolved, with no provider involved.
   */
  public static WelcomeStoreViewModel newInstance(
      Store<WelcomeState, WelcomeAction> store) {
    return new WelcomeStoreViewModel(store);
  }
}
