/*
 * Builds CreateFavoriteStoreViewModel instances for the dependency graph. create wraps a provider
 * of the create-favorite store. get pulls a store from that provider and hands it to newInstance,
 * and newInstance is the only place the constructor is called.
 */
package com.weltera.timer.favorite.create.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction;
import com.weltera.timer.favorite.create.domain.CreateFavoriteState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies CreateFavoriteStoreViewModel built around a store for CreateFavoriteState and
 * CreateFavoriteAction.
 */
public final class CreateFavoriteStoreViewModel_Factory implements Factory<CreateFavoriteStoreViewModel> {
  /**
   * The provider decides whether repeated calls yield the same store; this factory holds no store
   * of its own.
   */
  private final Provider<Store<CreateFavoriteState, CreateFavoriteAction>> storeProvider;

  public CreateFavoriteStoreViewModel_Factory(
      Provider<Store<CreateFavoriteState, CreateFavoriteAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public CreateFavoriteStoreViewModel get() {
    // Each call resolves the store again and wraps it in a new view model.
    return newInstance(storeProvider.get());
  }

  /**
   * Returns a new factory on every call; nothing is cached here.
   */
  public static CreateFavoriteStoreViewModel_Factory create(
      Provider<Store<CreateFavoriteState, CreateFavoriteAction>> storeProvider) {
    return new CreateFavoriteStoreViewModel_Factory(storeProvider);
  }

  public static CreateFavoriteStoreViewModel newInstance(
      Store<CreateFavoriteState, CreateFavoriteAction> store) {
    return new CreateFavoriteStoreViewModel(store);
  }
}
