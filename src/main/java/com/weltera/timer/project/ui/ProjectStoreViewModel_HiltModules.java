/*
 * Registers ProjectStoreViewModel with Hilt's view-model maps through two Dagger modules.
 * BindsModule puts the instance, typed as ViewModel, into the HiltViewModelMap map keyed by its
 * class, and KeyModule adds the same class key with value true to the HiltViewModelMap.KeySet map.
 * The outer class has a private constructor and only groups the two modules.
 */
package com.weltera.timer.project.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

public final class ProjectStoreViewModel_HiltModules {
  private ProjectStoreViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ProjectStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProjectStoreViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(ProjectStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
