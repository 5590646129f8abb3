/*
 * Produces a Store over WelcomeState and WelcomeAction from the shared authentication Store by way
 * of AuthenticationViewModelModule. get asks the held provider for the parent store on each call
 * and sends it through the static method, which delegates to the module and throws if that returns
 * null. create builds the factory once around the provider.
 */
package com.weltera.authentication.di;

import com.weltera.authentication.common.domain.AuthenticationAction;
import com.weltera.authentication.common.domain.AuthenticationState;
import com.weltera.authentication.welcome.domain.WelcomeAction;
import com.weltera.authentication.welcome.domain.WelcomeState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationViewModelModule_WelcomeStore$authentication_releaseFactory implements Factory<Store<WelcomeState, WelcomeAction>> {
  private final Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider;

  public AuthenticationViewModelModule_WelcomeStore$authentication_releaseFactory(
      Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<WelcomeState, WelcomeAction> get() {
    // No welcome store is cached here, so every call goes through the provider and the module
    // again.
    return welcomeStore$authentication_release(storeProvider.get());
  }

  public static AuthenticationViewModelModule_WelcomeStore$authentication_releaseFactory create(
      Provider<Store<AuthenticationState, AuthenticationAction>> storeProvider) {
    return new AuthenticationViewModelModule_WelcomeStore$authentication_releaseFactory(storeProvider);
  }

  public static Store<WelcomeState, WelcomeAction> welcomeStore$authentication_release(
      Store<AuthenticationState, AuthenticationAction> store) {
    // A null store from the module makes checkNotNullFromProvides throw a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(AuthenticationViewModelModule.INSTANCE.welcomeStore$authentication_release(store));
  }
}
