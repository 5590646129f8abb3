/*
 * Supplies KeyModule's boolean entry to Dagger through one shared factory instance. create()
 * returns the holder's singleton, and get() and provide() both forward to
 * ProjectStoreViewModel_HiltModules.KeyModule.provide().
 */
package com.weltera.timer.project.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProjectStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProjectStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class once, on the first call to create(), so every caller
   * gets the same INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ProjectStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProjectStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
