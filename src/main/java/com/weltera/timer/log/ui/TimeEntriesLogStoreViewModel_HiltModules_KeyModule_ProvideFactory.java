/*
 * Exposes the boolean from KeyModule.provide as a Factory, using one shared stateless instance.
 * create returns the instance held by InstanceHolder, which the JVM builds once, lazily, on first
 * access. get and the static provide both forward to KeyModule.provide.
 */
package com.weltera.timer.log.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeEntriesLogStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TimeEntriesLogStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TimeEntriesLogStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TimeEntriesLogStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeEntriesLogStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
