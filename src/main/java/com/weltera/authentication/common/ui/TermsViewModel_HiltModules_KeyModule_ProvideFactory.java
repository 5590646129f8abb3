/*
 * Wraps KeyModule's constant true in a Dagger factory. create returns a single instance kept in a
 * nested holder class, which the JVM initialises on first access to that holder.
 */
package com.weltera.authentication.common.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TermsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TermsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TermsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TermsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TermsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
