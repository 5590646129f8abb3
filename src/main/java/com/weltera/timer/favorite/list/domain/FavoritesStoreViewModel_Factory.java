/*
 * Supplies FavoritesStoreViewModel for Dagger by wrapping a store typed on FavoritesState and
 * FavoritesAction. get() resolves the store provider on each call and passes it to newInstance(),
 * so every call yields a new view model. Whether two view models share one store depends on how
 * the store is bound.
 */
package com.weltera.timer.favorite.list.domain;

import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesStoreViewModel_Factory implements Factory<FavoritesStoreViewModel> {
  private final Provider<Store<FavoritesState, FavoritesAction>> storeProvider;

  public FavoritesStoreViewModel_Factory(
      Provider<Store<FavoritesState, FavoritesAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FavoritesStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static FavoritesStoreViewModel_Factory create(
      Provider<Store<FavoritesState, FavoritesAction>> storeProvider) {
    return new FavoritesStoreViewModel_Factory(storeProvider);
  }

  public static FavoritesStoreViewModel newInstance(
      Store<FavoritesState, FavoritesAction> store) {
    return new FavoritesStoreViewModel(store);
  }
}
