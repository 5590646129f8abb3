package com.weltera.sync.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

public final class SyncStoreViewModel_HiltModules {
  private SyncStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the view model's class, and Hilt's view model factory looks the binding up by
     * that class.
     */
    @Binds
    @IntoMap
    @ClassKey(SyncStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SyncStoreViewModel vm);
  }

  /**
   * The same class is added to the key set, and it has to match the map key above exactly.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(SyncStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
