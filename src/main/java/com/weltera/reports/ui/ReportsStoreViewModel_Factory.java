package com.weltera.reports.ui;

import com.weltera.komposable.architecture.Store;
import app.reports2.ReportEvent;
import app.reports2.ReportsState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Resolves the store only when get() is called, so every call builds a new view model around
 * whatever store the provider returns.
 */
public final class ReportsStoreViewModel_Factory implements Factory<ReportsStoreViewModel> {
  private final Provider<Store<ReportsState, ReportEvent>> storeProvider;

  public ReportsStoreViewModel_Factory(
      Provider<Store<ReportsState, ReportEvent>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ReportsStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static ReportsStoreViewModel_Factory create(
      Provider<Store<ReportsState, ReportEvent>> storeProvider) {
    return new ReportsStoreViewModel_Factory(storeProvider);
  }

  /**
   * Entry point for callers that already hold a store and need no provider.
   */
  public static ReportsStoreViewModel newInstance(Store<ReportsState, ReportEvent> store) {
    return new ReportsStoreViewModel(store);
  }
}
