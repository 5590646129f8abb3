package com.weltera.reports.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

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
     * The map key must equal the string KeyModule adds to the set; if either changes alone, the
     * view model cannot be looked up.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltera.reports.ui.ReportsStoreViewModel")
    public abstract ViewModel binds(ReportsStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to the set of known view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltera.reports.ui.ReportsStoreViewModel";
    }
  }
}
