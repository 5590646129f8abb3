/*
 * Dagger factory for the SyncStoreViewModel key-set entry. provide() forwards to
 * KeyModule.provide(), which returns true, and get() boxes that value.
 */
package com.weltera.sync.ui;

import dagger.internal.Factory;

public final class SyncStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SyncStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SyncStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the one shared factory, which the JVM builds when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final SyncStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyncStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
