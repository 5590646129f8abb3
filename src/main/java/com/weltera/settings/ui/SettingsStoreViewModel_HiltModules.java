package com.weltera.settings.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers SettingsStoreViewModel with the view model map and key set.
 */
public final class SettingsStoreViewModel_HiltModules {
  private SettingsStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weltera.settings.ui.SettingsStoreViewModel")
    public abstract ViewModel binds(SettingsStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same fully qualified name as the map key above.
      return "com.weltera.settings.ui.SettingsStoreViewModel";
    }
  }
}
