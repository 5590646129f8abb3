/*
 * Creates ToggleExternalCalendarIntegrationEffect.Factory, the effect's nested factory type, from
 * an external calendars repository and a dispatcher provider. create or the constructor stores
 * both providers, and each get resolves them and hands the values to newInstance, which constructs
 * the nested factory.
 */
package com.weltera.settings.domain.effects;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.ExternalCalendarsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToggleExternalCalendarIntegrationEffect_Factory_Factory implements Factory<ToggleExternalCalendarIntegrationEffect.Factory> {
  private final Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ToggleExternalCalendarIntegrationEffect_Factory_Factory(
      Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.externalCalendarsRepositoryProvider = externalCalendarsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ToggleExternalCalendarIntegrationEffect.Factory get() {
    // A new nested factory is returned on every call, so any state that factory keeps is not
    // shared between separate get calls.
    return newInstance(externalCalendarsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ToggleExternalCalendarIntegrationEffect_Factory_Factory create(
      Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ToggleExternalCalendarIntegrationEffect_Factory_Factory(externalCalendarsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Repository first, dispatcher second, matching the nested Factory constructor.
   */
  public static ToggleExternalCalendarIntegrationEffect.Factory newInstance(
      ExternalCalendarsRepository externalCalendarsRepository, DispatcherProvider dispatcherProvider) {
    return new ToggleExternalCalendarIntegrationEffect.Factory(externalCalendarsRepository, dispatcherProvider);
  }
}
