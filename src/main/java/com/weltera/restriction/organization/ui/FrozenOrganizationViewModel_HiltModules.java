package com.weltera.restriction.organization.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

/**
 * Hilt modules that register the view model under its fully qualified class name.
 */
public final class FrozenOrganizationViewModel_HiltModules {
  private FrozenOrganizationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the class key in KeyModule exactly, or the view model factory cannot
     * match the entry.
     */
    @Binds
    @IntoMap
    @ClassKey(FrozenOrganizationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FrozenOrganizationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same key to a set of view model keys.
     */
    @Provides
    @IntoMap
    @ClassKey(FrozenOrganizationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
