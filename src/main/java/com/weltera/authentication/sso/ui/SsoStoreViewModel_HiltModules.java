/*
 * Registers SsoStoreViewModel with Hilt through two Dagger modules, both keyed by the view model's
 * class. BindsModule adds the view model to the map of ViewModel bindings, and KeyModule puts the
 * same class key into a key set with the value true.
 */
package com.weltera.authentication.sso.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

public final class SsoStoreViewModel_HiltModules {
  private SsoStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: Dagger takes the existing SsoStoreViewModel binding and offers it as a
     * ViewModel.
     */
    @Binds
    @IntoMap
    @ClassKey(SsoStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SsoStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(SsoStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Must stay the view model class and equal the ClassKey above.
      return true;
    }
  }
}
