/*
 * Builds SyncStoreViewModel instances for Dagger. get() pulls the sync store from its provider on
 * each call and hands it to newInstance, which calls the constructor. create wraps a provider in a
 * new factory, and newInstance builds the view model straight from a store the caller already
 * holds.
 */
package com.weltera.sync.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.sync.domain.SyncAction;
import com.weltera.sync.domain.SyncState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncStoreViewModel_Factory implements Factory<SyncStoreViewModel> {
  private final Provider<Store<SyncState, SyncAction>> storeProvider;

  public SyncStoreViewModel_Factory(Provider<Store<SyncState, SyncAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public SyncStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static SyncStoreViewModel_Factory create(
      Provider<Store<SyncState, SyncAction>> storeProvider) {
    return new SyncStoreViewModel_Factory(storeProvider);
  }

  public static SyncStoreViewModel newInstance(Store<SyncState, SyncAction> store) {
    return new SyncStoreViewModel(store);
  }
}
