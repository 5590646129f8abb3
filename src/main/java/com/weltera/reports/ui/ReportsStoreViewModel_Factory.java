package com.weltera.reports.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.reports.domain.ReportsAction;
import com.weltera.reports.domain.ReportsState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Resolves the store only when get() is called, so every call builds a new view model around
 * whatever store the provider returns.
 */
public final class ReportsStoreViewModel_Factory implements Factory<ReportsStoreViewModel> {
  private final Provider<Store<ReportsState, ReportsAction>> storeProvider;

  public ReportsStoreViewModel_Factory(
      Provider<Store<ReportsState, ReportsAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ReportsStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static ReportsStoreViewModel_Factory create(
      Provider<Store<ReportsState, ReportsAction>> storeProvider) {
    return new ReportsStoreViewModel_Factory(storeProvider);
  }

  /**
   * Entry point for callers that already hold a store and need no provider.
   */
  public static ReportsStoreViewModel newInstance(Store<ReportsState, ReportsAction> store) {
    return new ReportsStoreViewModel(store);
  }
}
