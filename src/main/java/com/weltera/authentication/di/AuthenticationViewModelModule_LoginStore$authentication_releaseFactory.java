/*
 * Produces a Store over LoginState and LoginAction from the shared authentication Store by handing
 * that store to AuthenticationViewModelModule. get pulls the parent store from its provider and
 * forwards it through the static method, which throws if the module returns null. create wraps the
 * provider once, and Dagger then calls get whenever a login store is needed.
 */
package com.weltera.authentication.di;

import com.weltera.authentication.common.domain.AuthenticationAction;
import com.weltera.authentication.common.domain.AuthenticationState;
import com.weltera.authentication.login.domain.LoginAction;
import com.weltera.authentication.login.domain.LoginState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationViewModelModule_LoginStore$authentication_releaseFactory implements Factory<Store<LoginState, LoginAction>> {
  private final Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider;

  public AuthenticationViewModelModule_LoginStore$authentication_releaseFactory(
      Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<LoginState, LoginAction> get() {
    // A login store is obtained from the module again on every call, and the provider's scope
    // decides whether each one is produced from the same parent store.
    return loginStore$authentication_release(storeProvider.get());
  }

  public static AuthenticationViewModelModule_LoginStore$authentication_releaseFactory create(
      Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    return new AuthenticationViewModelModule_LoginStore$authentication_releaseFactory(storeProvider);
  }

  public static Store<LoginState, LoginAction> loginStore$authentication_release(
      Store<AuthenticationState, AuthenticationAction> store) {
    // checkNotNullFromProvides turns a null store from the module into a NullPointerException
    // here, at creation time.
    return Preconditions.checkNotNullFromProvides(AuthenticationViewModelModule.INSTANCE.loginStore$authentication_release(store));
  }
}
