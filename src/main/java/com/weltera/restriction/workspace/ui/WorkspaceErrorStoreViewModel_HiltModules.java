/*
 * Registers WorkspaceErrorStoreViewModel with Hilt's view-model maps: BindsModule adds the view
 * model to the ViewModel map under its class key, and KeyModule adds that same class key to the
 * key set with the value true.
 */
package com.weltera.restriction.workspace.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

public final class WorkspaceErrorStoreViewModel_HiltModules {
  private WorkspaceErrorStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(WorkspaceErrorStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WorkspaceErrorStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the presence of this class key in the key set matters; the returned boolean is a fixed
     * placeholder value.
     */
    @Provides
    @IntoMap
    @ClassKey(WorkspaceErrorStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Must stay identical to the ClassKey above.
      return true;
    }
  }
}
