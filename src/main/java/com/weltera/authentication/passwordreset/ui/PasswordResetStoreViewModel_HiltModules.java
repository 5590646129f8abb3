/*
 * Registers PasswordResetStoreViewModel with Hilt through two modules. BindsModule puts the
 * instance into the ViewModel map under its class key, and KeyModule puts true under that same
 * class key into the key set map.
 */
package com.weltera.authentication.passwordreset.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

public final class PasswordResetStoreViewModel_HiltModules {
  private PasswordResetStoreViewModel_HiltModules() {
  }

  /**
   * Abstract because a Binds method has no body; Dagger derives the binding from the method
   * signature.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PasswordResetStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PasswordResetStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(PasswordResetStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
