/*
 * Derives the settings store of SettingsState and SettingsAction from the app store of AppState
 * and AppAction. get() resolves the app store, delegates to the module's settingsStore and keeps
 * no result between calls.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;
import app.settings.SettingsAction;
import app.settings.SettingsState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppViewModelModule_SettingsStoreFactory implements Factory<Store<SettingsState, SettingsAction>> {
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppViewModelModule_SettingsStoreFactory(Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<SettingsState, SettingsAction> get() {
    return settingsStore(storeProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same provider.
   */
  public static AppViewModelModule_SettingsStoreFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppViewModelModule_SettingsStoreFactory(storeProvider);
  }

  public static Store<SettingsState, SettingsAction> settingsStore(
      Store<AppState, AppAction> store) {
    // Throws when the module returns null, so a caller of get() gets either a non-null store or an
    // exception.
    return Preconditions.checkNotNullFromProvides(AppViewModelModule.INSTANCE.settingsStore(store));
  }
}
