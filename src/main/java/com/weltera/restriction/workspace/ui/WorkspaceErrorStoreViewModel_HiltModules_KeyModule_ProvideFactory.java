/*
 * Supplies KeyModule's constant true as a Boolean factory. create returns one shared instance from
 * a nested holder class that the JVM initialises on first access, and get and provide both
 * delegate to KeyModule.provide.
 */
package com.weltera.restriction.workspace.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkspaceErrorStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WorkspaceErrorStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WorkspaceErrorStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WorkspaceErrorStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkspaceErrorStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
