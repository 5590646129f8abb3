package com.weltera.calendar.contextualmenu.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

/**
 * Registers the view model with Hilt: the class key in both modules must match the class name
 * exactly, or lookup fails.
 */
public final class ContextualMenuStoreViewModel_HiltModules {
  private ContextualMenuStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its fully qualified class name.
     */
    @Binds
    @IntoMap
    @ClassKey(ContextualMenuStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ContextualMenuStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same key to the set of known view model keys.
     */
    @Provides
    @IntoMap
    @ClassKey(ContextualMenuStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
