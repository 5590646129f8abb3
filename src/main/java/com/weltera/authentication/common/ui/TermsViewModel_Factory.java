/*
 * Creates TermsViewModel instances for Dagger, and each one receives the authentication Store from
 * the held provider at the moment get runs. create wraps a provider once, and newInstance builds
 * the view model straight from an existing Store.
 */
package com.weltera.authentication.common.ui;

import com.weltera.authentication.common.domain.AuthenticationAction;
import com.weltera.authentication.common.domain.AuthenticationState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsViewModel_Factory implements Factory<TermsViewModel> {
  private final Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider;

  public TermsViewModel_Factory(Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public TermsViewModel get() {
    // Each call builds a new view model, while the provider's scope decides whether those view
    // models share the same store.
    return newInstance(storeProvider.get());
  }

  public static TermsViewModel_Factory create(
      Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    return new TermsViewModel_Factory(storeProvider);
  }

  public static TermsViewModel newInstance(
      Store<AuthenticationState, AuthenticationAction> store) {
    return new TermsViewModel(store);
  }
}
