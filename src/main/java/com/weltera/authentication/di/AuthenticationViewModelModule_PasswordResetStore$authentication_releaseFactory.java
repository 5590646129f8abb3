/*
 * Produces a Store over PasswordResetState and PasswordResetAction by giving the shared
 * authentication Store to AuthenticationViewModelModule. The only state is the parent store's
 * provider, which get resolves on each call before passing the result through the static method.
 * That method throws if the module hands back null, and create builds the factory once around the
 * provider.
 */
package com.weltera.authentication.di;

import com.weltera.authentication.common.domain.AuthenticationAction;
import com.weltera.authentication.common.domain.AuthenticationState;
import com.weltera.authentication.passwordreset.domain.PasswordResetAction;
import com.weltera.authentication.passwordreset.domain.PasswordResetState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationViewModelModule_PasswordResetStore$authentication_releaseFactory implements Factory<Store<PasswordResetState, PasswordResetAction>> {
  private final Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider;

  public AuthenticationViewModelModule_PasswordResetStore$authentication_releaseFactory(
      Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<PasswordResetState, PasswordResetAction> get() {
    // Each call resolves the provider and asks the module for a password reset store, so this
    // factory keeps no instance of its own.
    return passwordResetStore$authentication_release(storeProvider.get());
  }

  public static AuthenticationViewModelModule_PasswordResetStore$authentication_releaseFactory create(
      Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    return new AuthenticationViewModelModule_PasswordResetStore$authentication_releaseFactory(storeProvider);
  }

  public static Store<PasswordResetState, PasswordResetAction> passwordResetStore$authentication_release(
      Store<AuthenticationState, AuthenticationAction> store) {
    // A null return from the module is rejected here with a NullPointerException from
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AuthenticationViewModelModule.INSTANCE.passwordResetStore$authentication_release(store));
  }
}
