/*
 * Builds CleaningUpViewModel instances for Dagger, and each one is bound to the authentication
 * Store taken from the held provider. Dagger calls create once to wrap that provider and then
 * calls get whenever it needs a view model. newInstance is the direct path when a Store is already
 * in hand.
 */
package com.weltera.authentication.common.ui;

import com.weltera.authentication.common.domain.AuthenticationAction;
import com.weltera.authentication.common.domain.AuthenticationState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CleaningUpViewModel_Factory implements Factory<CleaningUpViewModel> {
  private final Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider;

  public CleaningUpViewModel_Factory(Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public CleaningUpViewModel get() {
    // The provider is asked for the store on every call, so whether separate view models share one
    // Store depends on how that provider is scoped.
    return newInstance(storeProvider.get());
  }

  public static CleaningUpViewModel_Factory create(
      Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    return new CleaningUpViewModel_Factory(storeProvider);
  }

  public static CleaningUpViewModel newInstance(
      Store<AuthenticationState, AuthenticationAction> store) {
    return new CleaningUpViewModel(store);
  }
}
