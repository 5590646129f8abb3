/*
 * Creates CursorCalendarService objects from an Android Context and a SettingsRepository. create()
 * and the constructor only store the two providers, and no dependency is fetched until get() runs.
 * get() asks the context provider first, then the settings provider, and passes both to the
 * service constructor. Dagger wiring goes through create(), while newInstance() lets a caller that
 * already holds both objects build the service directly.
 */
package com.weltera.common.feature.services.calendar;

import android.content.Context;

import com.weltera.repository.interfaces.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CursorCalendarService_Factory implements Factory<CursorCalendarService> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public CursorCalendarService_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public CursorCalendarService get() {
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static CursorCalendarService_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new CursorCalendarService_Factory(contextProvider, settingsRepositoryProvider);
  }

  public static CursorCalendarService newInstance(Context context,
      SettingsRepository settingsRepository) {
    return new CursorCalendarService(context, settingsRepository);
  }
}
