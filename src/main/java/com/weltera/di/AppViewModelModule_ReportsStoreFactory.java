/*
 * Maps the app store of AppState and AppAction to a reports store of ReportsState and ReportEvent
 * through the module's reportsStore, which is called afresh on every get().
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;
import app.reports2.ReportEvent;
import app.reports2.ReportsState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppViewModelModule_ReportsStoreFactory implements Factory<Store<ReportsState, ReportEvent>> {
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppViewModelModule_ReportsStoreFactory(Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<ReportsState, ReportEvent> get() {
    // The app store is fetched here at call time rather than in the constructor, so building the
    // factory never touches the store.
    return reportsStore(storeProvider.get());
  }

  public static AppViewModelModule_ReportsStoreFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppViewModelModule_ReportsStoreFactory(storeProvider);
  }

  public static Store<ReportsState, ReportEvent> reportsStore(Store<AppState, AppAction> store) {
    return Preconditions.checkNotNullFromProvides(AppViewModelModule.INSTANCE.reportsStore(store));
  }
}
