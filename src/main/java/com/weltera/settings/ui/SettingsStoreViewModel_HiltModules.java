/*
 * Registers SettingsStoreViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the instance into a map keyed by its class, and KeyModule puts the same class
 * key into a key set. Both sit inside a holder class whose private constructor blocks
 * instantiation.
 */
package com.weltera.settings.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

public final class SettingsStoreViewModel_HiltModules {
  private SettingsStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SettingsStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SettingsStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(SettingsStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Same class as the map key above.
      return true;
    }
  }
}
