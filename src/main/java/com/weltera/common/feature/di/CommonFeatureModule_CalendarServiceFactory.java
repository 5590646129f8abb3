/*
 * Creates the CalendarService from a Context and the SettingsRepository. Each get() resolves both
 * providers and then calls CommonFeatureModule.INSTANCE.calendarService with them.
 */
package com.weltera.common.feature.di;

import android.content.Context;

import com.weltera.common.feature.services.calendar.CalendarService;
import com.weltera.repository.interfaces.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonFeatureModule_CalendarServiceFactory implements Factory<CalendarService> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public CommonFeatureModule_CalendarServiceFactory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public CalendarService get() {
    // Nothing is cached here, so every get() reaches the module again unless an outer scope
    // memoizes this factory.
    return calendarService(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static CommonFeatureModule_CalendarServiceFactory create(
      Provider<Context> contextProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new CommonFeatureModule_CalendarServiceFactory(contextProvider, settingsRepositoryProvider);
  }

  public static CalendarService calendarService(Context context,
      SettingsRepository settingsRepository) {
    // A null from the module throws a NullPointerException with Dagger's provides-method message
    // rather than injecting null.
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.calendarService(context, settingsRepository));
  }
}
