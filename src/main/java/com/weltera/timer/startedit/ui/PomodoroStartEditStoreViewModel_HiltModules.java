/*
 * Registers PomodoroStartEditStoreViewModel with Hilt's view model lookup through two Dagger map
 * contributions, both keyed by the view model's class. One marks the class as present in the key
 * set, and the other binds it as a ViewModel.
 */
package com.weltera.timer.startedit.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

/**
 * Pairs a key module and a binds module; both use the same class key, which must stay
 * identical.
 */
public final class PomodoroStartEditStoreViewModel_HiltModules {
  private PomodoroStartEditStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only records that the key is in the set; the lookup uses the key, not this
     * value.
     */
    @Provides
    @IntoMap
    @ClassKey(PomodoroStartEditStoreViewModel.class)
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
     * Abstract binding: Dagger supplies the argument from the view model's own injectable
     * constructor.
     */
    @Binds
    @IntoMap
    @ClassKey(PomodoroStartEditStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PomodoroStartEditStoreViewModel vm);
  }
}
