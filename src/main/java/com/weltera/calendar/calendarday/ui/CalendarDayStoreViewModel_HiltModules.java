package com.weltera.calendar.calendarday.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

/**
 * Registers CalendarDayStoreViewModel with Hilt's view model lookup under its class name.
 */
public final class CalendarDayStoreViewModel_HiltModules {
  private CalendarDayStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here has to match the class key in KeyModule exactly, or the view model cannot be
     * found.
     */
    @Binds
    @IntoMap
    @ClassKey(CalendarDayStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CalendarDayStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same name to the set of keys; change both strings together if the class is renamed
     * or moved.
     */
    @Provides
    @IntoMap
    @ClassKey(CalendarDayStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
