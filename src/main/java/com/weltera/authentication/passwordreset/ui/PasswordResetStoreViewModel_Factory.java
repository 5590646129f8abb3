/*
 * Creates a PasswordResetStoreViewModel wrapping a Store of PasswordResetState and
 * PasswordResetAction from a provider. The static create method holds the provider, get resolves
 * it for each request, and newInstance is the one constructor call.
 */
package com.weltera.authentication.passwordreset.ui;

import com.weltera.authentication.passwordreset.domain.PasswordResetAction;
import com.weltera.authentication.passwordreset.domain.PasswordResetState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordResetStoreViewModel_Factory implements Factory<PasswordResetStoreViewModel> {
  private final Provider<Store<PasswordResetState, PasswordResetAction>> storeProvider;

  public PasswordResetStoreViewModel_Factory(
      Provider<Store<PasswordResetState, PasswordResetAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public PasswordResetStoreViewModel get() {
    // Each call yields a new view model; whether it shares a store with earlier ones depends on
    // how the store provider is scoped, not on this class.
    return newInstance(storeProvider.get());
  }

  public static PasswordResetStoreViewModel_Factory create(
      Provider<Store<PasswordResetState, PasswordResetAction>> storeProvider) {
    return new PasswordResetStoreViewModel_Factory(storeProvider);
  }

  public static PasswordResetStoreViewModel newInstance(
      Store<PasswordResetState, PasswordResetAction> store) {
    return new PasswordResetStoreViewModel(store);
  }
}
