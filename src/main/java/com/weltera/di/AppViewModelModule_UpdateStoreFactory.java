/*
 * Derives the app-update store of AppUpdateState and AppUpdateAction from the app store of
 * AppState and AppAction. It delegates to the module's updateStore on each get() and does not
 * cache the result.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;
import com.weltera.restriction.update.domain.AppUpdateAction;
import com.weltera.restriction.update.domain.AppUpdateState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppViewModelModule_UpdateStoreFactory implements Factory<Store<AppUpdateState, AppUpdateAction>> {
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppViewModelModule_UpdateStoreFactory(Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<AppUpdateState, AppUpdateAction> get() {
    return updateStore(storeProvider.get());
  }

  public static AppViewModelModule_UpdateStoreFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppViewModelModule_UpdateStoreFactory(storeProvider);
  }

  public static Store<AppUpdateState, AppUpdateAction> updateStore(Store<AppState, AppAction> store) {
    // Takes an app store that is already resolved; a null returned by the module raises an
    // exception here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(AppViewModelModule.INSTANCE.updateStore(store));
  }
}
