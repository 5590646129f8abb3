/*
 * Exposes KeyModule.provide() as a Factory of Boolean and hands out one shared instance.
 */
package com.weltera.authentication.welcome.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the constant true returned by provide().
    return provide();
  }

  public static WelcomeStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WelcomeStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization runs once, when create() first touches the holder, so every create()
   * returns the same object.
   */
  private static final class InstanceHolder {
    private static final WelcomeStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WelcomeStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
