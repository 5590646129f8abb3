package com.weltera.timer.pomodoro.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The key string is constant, so one shared factory instance is enough.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PomodoroStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PomodoroStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws if provide() returns null, so a null key never enters the set.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PomodoroStoreViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the instance is created on first use, and class loading makes that thread-safe.
  private static final class InstanceHolder {
    private static final PomodoroStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PomodoroStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
