package com.weltera.timer.pomodoro.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PomodoroStoreViewModel_HiltModules {
  private PomodoroStoreViewModel_HiltModules() {
  }

  /**
   * Enters the view model into the map keyed by its class name, which the Hilt view model factory
   * uses to look it up.
   */
  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel")
    public abstract ViewModel binds(PomodoroStoreViewModel vm);
  }

  /**
   * Adds the same class name to the set of keys marking which view models Hilt may create.
   */
  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel";
    }
  }
}
