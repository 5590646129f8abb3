/*
 * Derives a Store of SyncState and SyncAction from the app-wide Store of AppState and AppAction by
 * passing the parent, fetched on each get(), to AppModule.INSTANCE.syncStore.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;
import com.weltera.sync.domain.SyncAction;
import com.weltera.sync.domain.SyncState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_SyncStoreFactory implements Factory<Store<SyncState, SyncAction>> {
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppModule_SyncStoreFactory(Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<SyncState, SyncAction> get() {
    return syncStore(storeProvider.get());
  }

  public static AppModule_SyncStoreFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppModule_SyncStoreFactory(storeProvider);
  }

  public static Store<SyncState, SyncAction> syncStore(Store<AppState, AppAction> store) {
    // The module decides how the sync store relates to its parent, and this method only turns a
    // null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.syncStore(store));
  }
}
