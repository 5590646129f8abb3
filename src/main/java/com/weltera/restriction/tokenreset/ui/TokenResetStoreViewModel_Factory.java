/*
 * Builds TokenResetStoreViewModel objects for Dagger from a provided store of token-reset state
 * and actions. The factory keeps only the store provider. Each get() requests a store and wraps it
 * through newInstance(), so whether view models share one store follows the provider's scoping.
 */
package com.weltera.restriction.tokenreset.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.restriction.tokenreset.domain.TokenResetAction;
import com.weltera.restriction.tokenreset.domain.TokenResetState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenResetStoreViewModel_Factory implements Factory<TokenResetStoreViewModel> {
  private final Provider<Store<TokenResetState, TokenResetAction>> storeProvider;

  public TokenResetStoreViewModel_Factory(
      Provider<Store<TokenResetState, TokenResetAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public TokenResetStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static TokenResetStoreViewModel_Factory create(
      Provider<Store<TokenResetState, TokenResetAction>> storeProvider) {
    return new TokenResetStoreViewModel_Factory(storeProvider);
  }

  public static TokenResetStoreViewModel newInstance(
      Store<TokenResetState, TokenResetAction> store) {
    return new TokenResetStoreViewModel(store);
  }
}
