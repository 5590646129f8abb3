package com.weltera.onboarding.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

/**
 * Holds the two modules that register OnboardingStoreViewModel with Hilt: one maps the key to the
 * instance, the other adds the key to a set.
 */
public final class OnboardingStoreViewModel_HiltModules {
  private OnboardingStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay equal to the class key in KeyModule.provide(); if they differ, the view
     * model can be listed but not found.
     */
    @Binds
    @IntoMap
    @ClassKey(OnboardingStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OnboardingStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(OnboardingStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
