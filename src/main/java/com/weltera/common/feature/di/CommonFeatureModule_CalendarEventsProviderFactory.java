/*
 * Builds the CalendarEventsProvider from an Android Context and a DispatcherProvider. Each get()
 * fetches both from their providers and delegates construction to
 * CommonFeatureModule.INSTANCE.calendarEventsProvider.
 */
package com.weltera.common.feature.di;

import android.content.Context;

import calendar.CalendarEventsProvider;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonFeatureModule_CalendarEventsProviderFactory implements Factory<CalendarEventsProvider> {
  private final Provider<Context> contextProvider;

  /**
   * This field is a javax Provider that yields a DispatcherProvider. Calling get() on it returns
   * the DispatcherProvider object, not a dispatcher.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public CommonFeatureModule_CalendarEventsProviderFactory(Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CalendarEventsProvider get() {
    return calendarEventsProvider(contextProvider.get(), dispatcherProvider.get());
  }

  public static CommonFeatureModule_CalendarEventsProviderFactory create(
      Provider<Context> contextProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new CommonFeatureModule_CalendarEventsProviderFactory(contextProvider, dispatcherProvider);
  }

  public static CalendarEventsProvider calendarEventsProvider(Context context,
      DispatcherProvider dispatcherProvider) {
    // The module's result passes through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.calendarEventsProvider(context, dispatcherProvider));
  }
}
