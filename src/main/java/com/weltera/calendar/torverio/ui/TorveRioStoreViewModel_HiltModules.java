package com.weltera.calendar.torverio.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

/**
 * Holder for the two modules Hilt needs to register the view model; it is never instantiated.
 */
public final class TorveRioStoreViewModel_HiltModules {
  private TorveRioStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the class key in KeyModule, or the view model cannot be looked up by its
     * class name.
     */
    @Binds
    @IntoMap
    @ClassKey(TorveRioStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TorveRioStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the view model's class name to the set of keys Hilt checks before creating it.
     */
    @Provides
    @IntoMap
    @ClassKey(TorveRioStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
