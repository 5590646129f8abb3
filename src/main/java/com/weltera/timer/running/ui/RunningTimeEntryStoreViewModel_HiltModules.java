package com.weltera.timer.running.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

/**
 * A class to organize each of the Hilt @Modules included in this file
 * into their respective public static class.
 */
public final class RunningTimeEntryStoreViewModel_HiltModules {
  private RunningTimeEntryStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(RunningTimeEntryStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in a map keyed by its fully qualified class name; renaming or
     * moving the class requires both strings to change together.
     */
    @Binds
    @IntoMap
    @ClassKey(RunningTimeEntryStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RunningTimeEntryStoreViewModel vm);
  }
}
