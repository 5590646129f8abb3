/*
 * Exposes KeyModule.provide() as a Factory of Boolean, returning that method's result on every
 * get().
 */
package com.weltera.settings.ui;

import dagger.internal.Factory;

/**
 * Supplies the view model key; stateless, so one shared instance serves all callers.
 */
public final class SettingsStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingsStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingsStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class defers creating the single instance until create() first touches it,
   * relying on the JVM's lazy, thread-safe class initialization.
   */
  private static final class InstanceHolder {
    private static final SettingsStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
