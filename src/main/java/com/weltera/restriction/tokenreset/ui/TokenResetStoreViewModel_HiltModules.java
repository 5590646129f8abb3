package com.weltera.restriction.tokenreset.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers the token reset view model with Hilt under its class name.
 */
public final class TokenResetStoreViewModel_HiltModules {
  private TokenResetStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the KeyModule string must stay identical for lookup to succeed.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltera.restriction.tokenreset.ui.TokenResetStoreViewModel")
    public abstract ViewModel binds(TokenResetStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Publishes the key into the set of known view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltera.restriction.tokenreset.ui.TokenResetStoreViewModel";
    }
  }
}
