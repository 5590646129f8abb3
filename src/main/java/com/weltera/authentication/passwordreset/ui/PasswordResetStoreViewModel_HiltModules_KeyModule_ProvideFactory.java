/*
 * Exposes KeyModule.provide as a Factory of Boolean and hands out one shared instance through a
 * lazily loaded holder class.
 */
package com.weltera.authentication.passwordreset.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordResetStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PasswordResetStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasswordResetStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create first touches it, so class loading builds the
   * single instance lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final PasswordResetStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordResetStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
