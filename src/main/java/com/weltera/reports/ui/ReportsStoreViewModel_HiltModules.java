package com.weltera.reports.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the two modules that let Hilt's view model factory find ReportsStoreViewModel by its class
 * name.
 */
public final class ReportsStoreViewModel_HiltModules {
  private ReportsStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the class KeyModule adds to the key map; if either changes alone, the
     * view model cannot be looked up.
     */
    @Binds
    @IntoMap
    @ClassKey(ReportsStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReportsStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class to the map of known view model keys.
     */
    @Provides
    @IntoMap
    @ClassKey(ReportsStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
