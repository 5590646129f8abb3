/*
 * Registers TermsViewModel in Hilt's view model map. BindsModule maps the class key to the
 * instance binding, and KeyModule places the same key in the key set that Hilt checks.
 */
package com.weltera.authentication.common.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

public final class TermsViewModel_HiltModules {
  private TermsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(TermsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TermsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(TermsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's entry matters for registration; the value supplied is always true.
      return true;
    }
  }
}
