/*
 * Registers TokenResetStoreViewModel with Hilt through two modules. BindsModule adds the view
 * model to the class-keyed ViewModel map, and KeyModule adds the same class key to Hilt's key set
 * with the value true.
 */
package com.weltera.restriction.tokenreset.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

public final class TokenResetStoreViewModel_HiltModules {
  private TokenResetStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The class key here must equal the one in KeyModule so that the view model entry and its
     * key-set entry line up.
     */
    @Binds
    @IntoMap
    @ClassKey(TokenResetStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TokenResetStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(TokenResetStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
