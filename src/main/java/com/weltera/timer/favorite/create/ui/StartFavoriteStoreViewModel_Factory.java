package com.weltera.timer.favorite.create.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.favorite.create.domain.StartFavoriteAction;
import com.weltera.timer.favorite.create.domain.StartFavoriteState;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies StartFavoriteStoreViewModel built around a store for StartFavoriteState and
 * StartFavoriteAction and the scope its shared flows run in.
 */
public final class StartFavoriteStoreViewModel_Factory implements Factory<StartFavoriteStoreViewModel> {
  private final Provider<Store<StartFavoriteState, StartFavoriteAction>> storeProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public StartFavoriteStoreViewModel_Factory(
      Provider<Store<StartFavoriteState, StartFavoriteAction>> storeProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.storeProvider = storeProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public StartFavoriteStoreViewModel get() {
    // Each call resolves the store and the scope again and wraps them in a new view model.
    return newInstance(storeProvider.get(), scopeProvider.get());
  }

  public static StartFavoriteStoreViewModel_Factory create(
      Provider<Store<StartFavoriteState, StartFavoriteAction>> storeProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new StartFavoriteStoreViewModel_Factory(storeProvider, scopeProvider);
  }

  public static StartFavoriteStoreViewModel newInstance(
      Store<StartFavoriteState, StartFavoriteAction> store, CoroutineScope scope) {
    return new StartFavoriteStoreViewModel(store, scope);
  }
}
