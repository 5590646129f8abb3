/*
 * Supplies the constant true flag that marks PomodoroStoreViewModel as a view model Hilt may
 * create.
 */
package com.weltera.timer.pomodoro.ui;

import dagger.internal.Factory;

/**
 * The key is constant, so one shared factory instance is enough.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PomodoroStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PomodoroStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared instance; the JVM initialises InstanceHolder only once, on first use,
    // so no locking is needed here.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method, so the value stays defined in one place.
    return PomodoroStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PomodoroStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PomodoroStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
