/*
 * Exposes the KeyModule's boolean entry as a Dagger Factory of Boolean through one shared
 * instance, since the factory keeps no state. get() and provide() both return whatever
 * KeyModule.provide yields, which is true.
 */
package com.weltera.timer.running.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RunningTimeEntryStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RunningTimeEntryStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RunningTimeEntryStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Under the JVM's class initialisation rules, the holder creates this instance only when
     * create() first touches it, and it does so once, thread-safely.
     */
    private static final RunningTimeEntryStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RunningTimeEntryStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
