/*
 * Registers CreateFavoriteStoreViewModel so it can be looked up by its class. BindsModule puts the
 * view model into the map that view models are built from. KeyModule adds the same class to the
 * key set that marks a view model as available for it.
 */
package com.weltera.timer.favorite.create.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

/**
 * Registers CreateFavoriteStoreViewModel with the view model map and key set; only nested modules
 * are used, never an instance of this holder.
 */
public final class CreateFavoriteStoreViewModel_HiltModules {
  private CreateFavoriteStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the class key in KeyModule, or the view model cannot be found by its
     * key.
     */
    @Binds
    @IntoMap
    @ClassKey(CreateFavoriteStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreateFavoriteStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the set of known view model keys.
     */
    @Provides
    @IntoMap
    @ClassKey(CreateFavoriteStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean only marks presence; the class key carries the information.
      return true;
    }
  }
}
