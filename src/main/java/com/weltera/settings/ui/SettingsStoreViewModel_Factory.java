/*
 * Creates SettingsStoreViewModel instances around a Store typed on SettingsState and
 * SettingsAction. get() resolves the store from the provider at call time and passes it to
 * newInstance, which runs the view model's constructor. create() only wraps the provider, and a
 * caller that already holds a store can use newInstance to skip the provider.
 */
package com.weltera.settings.ui;

import com.weltera.komposable.architecture.Store;
import app.settings.SettingsAction;
import app.settings.SettingsState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsStoreViewModel_Factory implements Factory<SettingsStoreViewModel> {
  private final Provider<Store<SettingsState, SettingsAction>> storeProvider;

  public SettingsStoreViewModel_Factory(
      Provider<Store<SettingsState, SettingsAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public SettingsStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static SettingsStoreViewModel_Factory create(
      Provider<Store<SettingsState, SettingsAction>> storeProvider) {
    return new SettingsStoreViewModel_Factory(storeProvider);
  }

  public static SettingsStoreViewModel newInstance(Store<SettingsState, SettingsAction> store) {
    return new SettingsStoreViewModel(store);
  }
}
