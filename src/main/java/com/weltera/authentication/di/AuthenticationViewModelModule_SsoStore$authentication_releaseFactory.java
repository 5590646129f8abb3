/*
 * Produces a Store over SsoState and SsoAction by passing the shared authentication Store to
 * AuthenticationViewModelModule. get resolves the held provider for the parent store and forwards
 * it through the static method, which rejects a null result from the module. create wraps the
 * provider once, and no store instance is kept in this factory.
 */
package com.weltera.authentication.di;

import com.weltera.authentication.common.domain.AuthenticationAction;
import com.weltera.authentication.common.domain.AuthenticationState;
import com.weltera.authentication.sso.domain.SsoAction;
import com.weltera.authentication.sso.domain.SsoState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationViewModelModule_SsoStore$authentication_releaseFactory implements Factory<Store<SsoState, SsoAction>> {
  private final Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider;

  public AuthenticationViewModelModule_SsoStore$authentication_releaseFactory(
      Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<SsoState, SsoAction> get() {
    // The provider is resolved anew on each call, and the module then builds the SSO store from
    // whatever parent store the provider returns.
    return ssoStore$authentication_release(storeProvider.get());
  }

  public static AuthenticationViewModelModule_SsoStore$authentication_releaseFactory create(
      Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    return new AuthenticationViewModelModule_SsoStore$authentication_releaseFactory(storeProvider);
  }

  public static Store<SsoState, SsoAction> ssoStore$authentication_release(
      Store<AuthenticationState, AuthenticationAction> store) {
    // If the module yields null, checkNotNullFromProvides throws a NullPointerException
    // immediately.
    return Preconditions.checkNotNullFromProvides(AuthenticationViewModelModule.INSTANCE.ssoStore$authentication_release(store));
  }
}
