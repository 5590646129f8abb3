/*
 * Hands each TorveRioStoreViewModel a store resolved from the held provider at get() time;
 * newInstance is the plain constructor call, usable when a store is already in hand.
 */
package com.weltera.calendar.torverio.ui;

import calendar.connect.TorveRioAction;
import calendar.connect.TorveRioState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the view model around a store typed by TorveRioState and TorveRioAction;
 * both type arguments must match the store binding.
 */
public final class TorveRioStoreViewModel_Factory implements Factory<TorveRioStoreViewModel> {
  /**
   * Held as a provider so no store is obtained until a view model is actually requested.
   */
  private final Provider<Store<TorveRioState, TorveRioAction>> storeProvider;

  public TorveRioStoreViewModel_Factory(
      Provider<Store<TorveRioState, TorveRioAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public TorveRioStoreViewModel get() {
    // Each call constructs a new view model; whether two of them share a store depends on the
    // store binding.
    return newInstance(storeProvider.get());
  }

  public static TorveRioStoreViewModel_Factory create(
      Provider<Store<TorveRioState, TorveRioAction>> storeProvider) {
    return new TorveRioStoreViewModel_Factory(storeProvider);
  }

  public static TorveRioStoreViewModel newInstance(
      Store<TorveRioState, TorveRioAction> store) {
    return new TorveRioStoreViewModel(store);
  }
}
