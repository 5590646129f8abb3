/*
 * Registers AppUpdateStoreViewModel with Hilt's view-model maps: BindsModule puts the view model
 * into the ViewModel map under its class key, and KeyModule puts that same class key into the key
 * set with the value true.
 */
package com.weltera.restriction.update.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

public final class AppUpdateStoreViewModel_HiltModules {
  private AppUpdateStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(AppUpdateStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppUpdateStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean value carries no meaning of its own; only the presence of this class key in the
     * key set matters.
     */
    @Provides
    @IntoMap
    @ClassKey(AppUpdateStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Must stay identical to the ClassKey above.
      return true;
    }
  }
}
