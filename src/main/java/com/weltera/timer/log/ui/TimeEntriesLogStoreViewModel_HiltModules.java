/*
 * Registers TimeEntriesLogStoreViewModel with Hilt's view model lookup in two parts keyed by the
 * same class. BindsModule puts the view model itself into the map marked HiltViewModelMap.
 * KeyModule adds a boolean entry to the key set, which lists the classes that can be obtained as
 * Hilt view models. The outer class only groups the two modules and cannot be instantiated.
 */
package com.weltera.timer.log.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

public final class TimeEntriesLogStoreViewModel_HiltModules {
  private TimeEntriesLogStoreViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(TimeEntriesLogStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TimeEntriesLogStoreViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(TimeEntriesLogStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Must equal the ClassKey in BindsModule.
      return true;
    }
  }
}
