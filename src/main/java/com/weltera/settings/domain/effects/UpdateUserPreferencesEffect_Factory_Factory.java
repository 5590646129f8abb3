/*
 * Supplies UpdateUserPreferencesEffect.Factory, the effect's nested factory, backed by a settings
 * repository and a dispatcher provider. The factory stores both providers from create or its
 * constructor, and get resolves them and forwards the values to newInstance, which calls the
 * nested Factory constructor.
 */
package com.weltera.settings.domain.effects;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserPreferencesEffect_Factory_Factory implements Factory<UpdateUserPreferencesEffect.Factory> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public UpdateUserPreferencesEffect_Factory_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateUserPreferencesEffect.Factory get() {
    // Both providers are read again on every call, so no repository or dispatcher is cached
    // between calls.
    return newInstance(settingsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static UpdateUserPreferencesEffect_Factory_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new UpdateUserPreferencesEffect_Factory_Factory(settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static UpdateUserPreferencesEffect.Factory newInstance(
      SettingsRepository settingsRepository, DispatcherProvider dispatcherProvider) {
    return new UpdateUserPreferencesEffect.Factory(settingsRepository, dispatcherProvider);
  }
}
