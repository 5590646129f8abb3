/*
 * Dagger factory that derives the authentication store, over AuthenticationState and
 * AuthenticationAction, from the app-wide store of AppState and AppAction. get() asks
 * storeProvider for the app store and passes it through the static method below to the module's
 * authenticationStore. Nothing is cached, so each get() derives the store again.
 */
package com.weltera.di;

import com.weltera.authentication.common.domain.AuthenticationAction;
import com.weltera.authentication.common.domain.AuthenticationState;
import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppViewModelModule_AuthenticationStoreFactory implements Factory<Store<AuthenticationState, AuthenticationAction>> {
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppViewModelModule_AuthenticationStoreFactory(
      Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<AuthenticationState, AuthenticationAction> get() {
    return authenticationStore(storeProvider.get());
  }

  public static AppViewModelModule_AuthenticationStoreFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppViewModelModule_AuthenticationStoreFactory(storeProvider);
  }

  public static Store<AuthenticationState, AuthenticationAction> authenticationStore(
      Store<AppState, AppAction> store) {
    // checkNotNullFromProvides throws if the module returns null, so a null store fails here
    // rather than in a caller.
    return Preconditions.checkNotNullFromProvides(AppViewModelModule.INSTANCE.authenticationStore(store));
  }
}
