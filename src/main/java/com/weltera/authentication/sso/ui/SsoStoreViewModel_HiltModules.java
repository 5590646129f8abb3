package com.weltera.authentication.sso.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt registration for SsoStoreViewModel; the key string in both modules below must be identical.
 */
public final class SsoStoreViewModel_HiltModules {
  private SsoStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key has to match KeyModule.provide's value, or the view model cannot be found at
     * creation time.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltera.authentication.sso.ui.SsoStoreViewModel")
    public abstract ViewModel binds(SsoStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay the fully qualified class name and equal the StringKey above.
      return "com.weltera.authentication.sso.ui.SsoStoreViewModel";
    }
  }
}
