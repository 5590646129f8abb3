/*
 * Registers FavoritesStoreViewModel with Hilt in two multibinding maps, both keyed by its class.
 * BindsModule maps that key to the view model binding itself, typed as ViewModel. KeyModule puts
 * the same key, with the value true, into the key set. The private constructors keep these holders
 * from being instantiated.
 */
package com.weltera.timer.favorite.list.domain;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

public final class FavoritesStoreViewModel_HiltModules {
  private FavoritesStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(FavoritesStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FavoritesStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(FavoritesStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
