/*
 * Wraps KeyModule.provide as a Dagger factory of Boolean; get forwards to the static provide.
 */
package com.weltera.authentication.sso.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SsoStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SsoStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SsoStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating INSTANCE until create first touches it, and JVM class
   * initialization makes that creation happen only once.
   */
  private static final class InstanceHolder {
    private static final SsoStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SsoStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
