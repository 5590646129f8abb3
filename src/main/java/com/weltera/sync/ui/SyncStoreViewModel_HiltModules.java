package com.weltera.sync.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SyncStoreViewModel_HiltModules {
  private SyncStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the view model's fully qualified name, and Hilt's view model factory looks
     * the binding up by that string.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltera.sync.ui.SyncStoreViewModel")
    public abstract ViewModel binds(SyncStoreViewModel vm);
  }

  /**
   * The same string is added to a key set, and it has to match the map key above exactly.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Renaming the class without updating both strings breaks the lookup.
      return "com.weltera.sync.ui.SyncStoreViewModel";
    }
  }
}
