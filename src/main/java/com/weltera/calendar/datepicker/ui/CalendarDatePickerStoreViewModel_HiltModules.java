package com.weltera.calendar.datepicker.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalendarDatePickerStoreViewModel_HiltModules {
  private CalendarDatePickerStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in a map keyed by its fully qualified class name; this key must
     * equal the string in KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltera.calendar.datepicker.ui.CalendarDatePickerStoreViewModel")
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
    @IntoSet
    public static String provide() {
      return "com.weltera.calendar.datepicker.ui.CalendarDatePickerStoreViewModel";
    }
  }
}
