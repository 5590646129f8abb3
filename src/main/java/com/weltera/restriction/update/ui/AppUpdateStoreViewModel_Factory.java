/*
 * Builds AppUpdateStoreViewModel instances from a Provider of the Store over AppUpdateState and
 * AppUpdateAction. get pulls a store from the provider on each call and passes it to newInstance,
 * so every call yields a new view model; create wraps a provider, while newInstance takes a ready
 * store.
 */
package com.weltera.restriction.update.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.restriction.update.domain.AppUpdateAction;
import com.weltera.restriction.update.domain.AppUpdateState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateStoreViewModel_Factory implements Factory<AppUpdateStoreViewModel> {
  private final Provider<Store<AppUpdateState, AppUpdateAction>> storeProvider;

  public AppUpdateStoreViewModel_Factory(
      Provider<Store<AppUpdateState, AppUpdateAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public AppUpdateStoreViewModel get() {
    // Whether view models share one store depends only on what the provider returns.
    return newInstance(storeProvider.get());
  }

  public static AppUpdateStoreViewModel_Factory create(
      Provider<Store<AppUpdateState, AppUpdateAction>> storeProvider) {
    return new AppUpdateStoreViewModel_Factory(storeProvider);
  }

  public static AppUpdateStoreViewModel newInstance(
      Store<AppUpdateState, AppUpdateAction> store) {
    return new AppUpdateStoreViewModel(store);
  }
}
