/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean; since it needs no inputs, create hands
 * out one shared instance, and get simply forwards to the static provide.
 */
package com.weltera.authentication.signup.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignUpStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignUpStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SignUpStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignUpStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
