/*
 * Produces SsoStoreViewModel instances for Dagger from a provider of the SSO Store typed on
 * SsoState and SsoAction. get resolves the provider and passes the Store to newInstance.
 */
package com.weltera.authentication.sso.ui;

import com.weltera.authentication.sso.domain.SsoAction;
import com.weltera.authentication.sso.domain.SsoState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SsoStoreViewModel_Factory implements Factory<SsoStoreViewModel> {
  private final Provider<Store<SsoState, SsoAction>> storeProvider;

  public SsoStoreViewModel_Factory(Provider<Store<SsoState, SsoAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public SsoStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static SsoStoreViewModel_Factory create(
      Provider<Store<SsoState, SsoAction>> storeProvider) {
    return new SsoStoreViewModel_Factory(storeProvider);
  }

  /**
   * Static and public, so code that already holds a Store can build the view model directly
   * without going through a provider.
   */
  public static SsoStoreViewModel newInstance(Store<SsoState, SsoAction> store) {
    return new SsoStoreViewModel(store);
  }
}
