/*
 * Registers StartEditStoreViewModel with Hilt's view model lookup through two Dagger map
 * contributions keyed by its class. One adds the class to the key set, and the other binds it as a
 * ViewModel.
 */
package com.weltera.timer.startedit.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

/**
 * Key and binds modules must use the same class key for the view model to be found.
 */
public final class StartEditStoreViewModel_HiltModules {
  private StartEditStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true only marks membership in the key set; only the key matters to the lookup.
     */
    @Provides
    @IntoMap
    @ClassKey(StartEditStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger builds the argument from the view model's injectable constructor.
     */
    @Binds
    @IntoMap
    @ClassKey(StartEditStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StartEditStoreViewModel vm);
  }
}
