/*
 * Supplies a TileRunningTimeEntryProvider built from the app-wide Store of AppState and AppAction
 * by AppModule.INSTANCE.tileRunningTimeEntrySelector. The factory and method say Selector, but the
 * bound type is TileRunningTimeEntryProvider, so look the binding up by that type.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;
import com.weltera.widgets.tiles.TileRunningTimeEntryProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_TileRunningTimeEntrySelectorFactory implements Factory<TileRunningTimeEntryProvider> {
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppModule_TileRunningTimeEntrySelectorFactory(
      Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public TileRunningTimeEntryProvider get() {
    return tileRunningTimeEntrySelector(storeProvider.get());
  }

  public static AppModule_TileRunningTimeEntrySelectorFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppModule_TileRunningTimeEntrySelectorFactory(storeProvider);
  }

  public static TileRunningTimeEntryProvider tileRunningTimeEntrySelector(
      Store<AppState, AppAction> store) {
    // The store is fetched anew on every get(), and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.tileRunningTimeEntrySelector(store));
  }
}
