package com.weltera.restriction.update.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppUpdateStoreViewModel_HiltModules {
  private AppUpdateStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the map keyed by its class name. The key must match the KeyModule
     * string exactly, or lookup fails.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltera.restriction.update.ui.AppUpdateStoreViewModel")
    public abstract ViewModel binds(AppUpdateStoreViewModel vm);
  }

  /**
   * Contributes the same class name to the set of known view model keys.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey above.
      return "com.weltera.restriction.update.ui.AppUpdateStoreViewModel";
    }
  }
}
