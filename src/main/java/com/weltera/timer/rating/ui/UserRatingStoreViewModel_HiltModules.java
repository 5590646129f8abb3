/*
 * Registers UserRatingStoreViewModel with Hilt through two Dagger modules. BindsModule binds the
 * instance as a ViewModel in the HiltViewModelMap map, keyed by its class, and KeyModule
 * contributes that same class key with value true to the HiltViewModelMap.KeySet map. The outer
 * class cannot be instantiated and only holds both modules.
 */
package com.weltera.timer.rating.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

public final class UserRatingStoreViewModel_HiltModules {
  private UserRatingStoreViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the class key KeyModule adds.
     */
    @Binds
    @IntoMap
    @ClassKey(UserRatingStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UserRatingStoreViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(UserRatingStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
