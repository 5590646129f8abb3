/*
 * Produces a Store over SignUpState and SignUpAction from the shared authentication Store through
 * AuthenticationViewModelModule. get takes the parent store from the held provider and passes it
 * to the static method, which delegates to the module and throws on a null result. create wraps
 * the provider once, and newer stores are requested on each get.
 */
package com.weltera.authentication.di;

import com.weltera.authentication.common.domain.AuthenticationAction;
import com.weltera.authentication.common.domain.AuthenticationState;
import com.weltera.authentication.signup.domain.SignUpAction;
import com.weltera.authentication.signup.domain.SignUpState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationViewModelModule_SignUpStore$authentication_releaseFactory implements Factory<Store<SignUpState, SignUpAction>> {
  private final Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider;

  public AuthenticationViewModelModule_SignUpStore$authentication_releaseFactory(
      Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<SignUpState, SignUpAction> get() {
    // The parent store comes from the provider at call time, so how that provider is scoped
    // decides which authentication Store each sign-up store is produced from.
    return signUpStore$authentication_release(storeProvider.get());
  }

  public static AuthenticationViewModelModule_SignUpStore$authentication_releaseFactory create(
      Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    return new AuthenticationViewModelModule_SignUpStore$authentication_releaseFactory(storeProvider);
  }

  public static Store<SignUpState, SignUpAction> signUpStore$authentication_release(
      Store<AuthenticationState, AuthenticationAction> store) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so the
    // failure surfaces at creation time.
    return Preconditions.checkNotNullFromProvides(AuthenticationViewModelModule.INSTANCE.signUpStore$authentication_release(store));
  }
}
