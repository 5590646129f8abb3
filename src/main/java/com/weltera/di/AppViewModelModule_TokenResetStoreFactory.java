/*
 * Dagger factory for the token-reset store of TokenResetState and TokenResetAction. Each get()
 * fetches the app store of AppState and AppAction and passes it to the module's tokenResetStore,
 * and the result is null-checked before it is returned.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;
import com.weltera.restriction.tokenreset.domain.TokenResetAction;
import com.weltera.restriction.tokenreset.domain.TokenResetState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppViewModelModule_TokenResetStoreFactory implements Factory<Store<TokenResetState, TokenResetAction>> {
  /**
   * Queried on every get(). Whether the same app store comes back each time depends on how that
   * binding is scoped, not on this class.
   */
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppViewModelModule_TokenResetStoreFactory(
      Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<TokenResetState, TokenResetAction> get() {
    return tokenResetStore(storeProvider.get());
  }

  public static AppViewModelModule_TokenResetStoreFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppViewModelModule_TokenResetStoreFactory(storeProvider);
  }

  public static Store<TokenResetState, TokenResetAction> tokenResetStore(
      Store<AppState, AppAction> store) {
    return Preconditions.checkNotNullFromProvides(AppViewModelModule.INSTANCE.tokenResetStore(store));
  }
}
