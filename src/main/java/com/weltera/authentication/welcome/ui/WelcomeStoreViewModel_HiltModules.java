/*
 * Registers WelcomeStoreViewModel in Hilt's view model map through two Dagger modules. BindsModule
 * puts the instance under its class key, and KeyModule adds that same class key to the key set.
 */
package com.weltera.authentication.welcome.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

public final class WelcomeStoreViewModel_HiltModules {
  private WelcomeStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding the concrete type as ViewModel lets the map return it under the class key that
     * KeyModule also uses.
     */
    @Binds
    @IntoMap
    @ClassKey(WelcomeStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WelcomeStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(WelcomeStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Returns a constant, so the entry carries no information beyond its class key.
      return true;
    }
  }
}
