package com.weltera.calendar.datepicker.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;

public final class CalendarDatePickerStoreViewModel_HiltModules {
  private CalendarDatePickerStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in a map keyed by its fully qualified class name; this key must
     * equal the class key in KeyModule.
     */
    @Binds
    @IntoMap
    @ClassKey(CalendarDatePickerStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CalendarDatePickerStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class-name key to a set, marking this view model as injectable.
     */
    @Provides
    @IntoMap
    @ClassKey(CalendarDatePickerStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
