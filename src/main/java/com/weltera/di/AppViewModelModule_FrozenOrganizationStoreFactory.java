/*
 * Dagger factory for the frozen-organization store. Each get() fetches the app store of AppState
 * and AppAction from storeProvider, hands it to the module's frozenOrganizationStore, and returns
 * the derived store of FrozenOrganizationState and FrozenOrganizationAction.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;
import com.weltera.restriction.organization.domain.FrozenOrganizationAction;
import com.weltera.restriction.organization.domain.FrozenOrganizationState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppViewModelModule_FrozenOrganizationStoreFactory implements Factory<Store<FrozenOrganizationState, FrozenOrganizationAction>> {
  /**
   * Only the Provider is kept, so the app store is not resolved until get() runs, and it is asked
   * for again on every call.
   */
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppViewModelModule_FrozenOrganizationStoreFactory(
      Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<FrozenOrganizationState, FrozenOrganizationAction> get() {
    return frozenOrganizationStore(storeProvider.get());
  }

  public static AppViewModelModule_FrozenOrganizationStoreFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppViewModelModule_FrozenOrganizationStoreFactory(storeProvider);
  }

  public static Store<FrozenOrganizationState, FrozenOrganizationAction> frozenOrganizationStore(
      Store<AppState, AppAction> store) {
    // checkNotNullFromProvides turns a null from the module method into an exception.
    return Preconditions.checkNotNullFromProvides(AppViewModelModule.INSTANCE.frozenOrganizationStore(store));
  }
}
