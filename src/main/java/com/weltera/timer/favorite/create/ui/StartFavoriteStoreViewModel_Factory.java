package com.weltera.timer.favorite.create.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction;
import com.weltera.timer.favorite.create.domain.CreateFavoriteState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies StartFavoriteStoreViewModel built around a store for CreateFavoriteState and
 * CreateFavoriteAction.
 */
public final class StartFavoriteStoreViewModel_Factory implements Factory<StartFavoriteStoreViewModel> {
  private final Provider<Store<CreateFavoriteState, CreateFavoriteAction>> storeProvider;

  public StartFavoriteStoreViewModel_Factory(
      Provider<Store<CreateFavoriteState, CreateFavoriteAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public StartFavoriteStoreViewModel get() {
    // Each call resolves the store again and wraps it in a new view model.
    return newInstance(storeProvider.get());
  }

  public static StartFavoriteStoreViewModel_Factory create(
      Provider<Store<CreateFavoriteState, CreateFavoriteAction>> storeProvider) {
    return new StartFavoriteStoreViewModel_Factory(storeProvider);
  }

  public static StartFavoriteStoreViewModel newInstance(
      Store<CreateFavoriteState, CreateFavoriteAction> store) {
    return new StartFavoriteStoreViewModel(store);
  }
}
