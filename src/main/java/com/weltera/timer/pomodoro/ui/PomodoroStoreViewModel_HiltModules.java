package com.weltera.timer.pomodoro.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

public final class PomodoroStoreViewModel_HiltModules {
  private PomodoroStoreViewModel_HiltModules() {
  }

  /**
   * Enters the view model into the map keyed by its class, which the Hilt view model factory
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
    @ClassKey(PomodoroStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PomodoroStoreViewModel vm);
  }

  /**
   * Adds the same class to the keys marking which view models Hilt may create.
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
    @IntoMap
    @ClassKey(PomodoroStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
