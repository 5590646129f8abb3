/*
 * Builds TileRunningTimeEntrySelector objects from a Store over AppState and AppAction. create()
 * wraps a store provider. Each get() asks that provider for a store and passes it to newInstance,
 * which calls the constructor, so every call yields a new selector even when the provider returns
 * the same store.
 */
package com.weltera.widgets;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TileRunningTimeEntrySelector_Factory implements Factory<TileRunningTimeEntrySelector> {
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public TileRunningTimeEntrySelector_Factory(Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public TileRunningTimeEntrySelector get() {
    return newInstance(storeProvider.get());
  }

  public static TileRunningTimeEntrySelector_Factory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new TileRunningTimeEntrySelector_Factory(storeProvider);
  }

  public static TileRunningTimeEntrySelector newInstance(Store<AppState, AppAction> store) {
    return new TileRunningTimeEntrySelector(store);
  }
}
