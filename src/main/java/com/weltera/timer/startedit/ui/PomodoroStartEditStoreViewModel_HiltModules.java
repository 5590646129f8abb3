package com.weltera.timer.startedit.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Pairs a key module and a binds module; both use the same class name string, which must stay
 * identical.
 */
public final class PomodoroStartEditStoreViewModel_HiltModules {
  private PomodoroStartEditStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This key marks the view model as injectable; it must match the map key below exactly.
      return "com.weltera.timer.startedit.ui.PomodoroStartEditStoreViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the map keyed by class name, which the Hilt view model factory
     * looks up.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltera.timer.startedit.ui.PomodoroStartEditStoreViewModel")
    public abstract ViewModel binds(PomodoroStartEditStoreViewModel vm);
  }
}
