/*
 * Creates a LoginViewModel around a Store of LoginState and LoginAction taken from a provider;
 * create wraps the provider, get resolves it, and newInstance runs the constructor.
 */
package com.weltera.authentication.login.ui;

import com.weltera.authentication.login.domain.LoginAction;
import com.weltera.authentication.login.domain.LoginState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Store<LoginState, LoginAction>> storeProvider;

  public LoginViewModel_Factory(Provider<Store<LoginState, LoginAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public LoginViewModel get() {
    // The store is fetched again on each call, so sharing one store across view models relies on
    // how that provider is scoped.
    return newInstance(storeProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Store<LoginState, LoginAction>> storeProvider) {
    return new LoginViewModel_Factory(storeProvider);
  }

  public static LoginViewModel newInstance(Store<LoginState, LoginAction> store) {
    return new LoginViewModel(store);
  }
}
