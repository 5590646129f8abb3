/*
 * Exposes KeyModule's constant true as a Dagger factory. create always returns one shared instance
 * held in a nested holder class, which the JVM builds on first access to that holder.
 */
package com.weltera.authentication.common.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CleaningUpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CleaningUpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CleaningUpViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CleaningUpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CleaningUpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
