package com.weltera.authentication.signup.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

/**
 * Holds the two Hilt modules that register SignUpStoreViewModel; the key string must be identical
 * in both.
 */
public final class SignUpStoreViewModel_HiltModules {
  private SignUpStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the class key from KeyModule.provide, or the view model factory cannot
     * find this binding.
     */
    @Binds
    @IntoMap
    @ClassKey(SignUpStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SignUpStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(SignUpStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Must stay the view model class and match the ClassKey above; a rename breaks
      // the lookup.
      return true;
    }
  }
}
