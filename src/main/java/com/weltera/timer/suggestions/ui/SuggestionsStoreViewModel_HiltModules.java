package com.weltera.timer.suggestions.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

/**
 * Hilt modules that register the view model under its class key; the key in both modules
 * must match exactly.
 */
public final class SuggestionsStoreViewModel_HiltModules {
  private SuggestionsStoreViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Map key must equal the class key from KeyModule.provide, or the view model factory cannot find
     * this binding.
     */
    @Binds
    @IntoMap
    @ClassKey(SuggestionsStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SuggestionsStoreViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the key to a set of view model names Hilt may construct through the map above.
     */
    @Provides
    @IntoMap
    @ClassKey(SuggestionsStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
    return true; }
  }
}
