/*
 * Supplies KeyModule's constant true as a Boolean factory. create returns one shared instance held
 * in a nested holder class, which the JVM initialises on first access, and get and provide both
 * delegate to KeyModule.provide.
 */
package com.weltera.restriction.update.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppUpdateStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppUpdateStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppUpdateStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AppUpdateStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppUpdateStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
