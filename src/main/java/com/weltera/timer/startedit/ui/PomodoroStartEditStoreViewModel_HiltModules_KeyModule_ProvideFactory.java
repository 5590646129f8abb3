/*
 * Supplies the key-set entry for PomodoroStartEditStoreViewModel as a Dagger Factory of Boolean by
 * delegating to KeyModule.provide.
 */
package com.weltera.timer.startedit.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PomodoroStartEditStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Always returns the one shared instance, which is safe because the factory holds no state. The
  // holder class delays creating it until the first call.
  public static PomodoroStartEditStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static path that skips the factory object and the boxing done in get().
  public static boolean provide() {
    return PomodoroStartEditStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PomodoroStartEditStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PomodoroStartEditStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
