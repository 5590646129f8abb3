/*
 * Wraps KeyModule.provide() as a stateless Dagger Boolean factory for the TokenResetStoreViewModel
 * key-set entry. create() hands out one shared instance, built on first use through
 * InstanceHolder.
 */
package com.weltera.restriction.tokenreset.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenResetStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TokenResetStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TokenResetStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TokenResetStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TokenResetStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
