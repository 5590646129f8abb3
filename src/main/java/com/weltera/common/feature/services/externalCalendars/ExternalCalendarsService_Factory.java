/*
 * Builds ExternalCalendarsService objects around a WorkManagerProvider for Dagger.
 */
package com.weltera.common.feature.services.externalCalendars;

import com.weltera.common.providers.WorkManagerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExternalCalendarsService_Factory implements Factory<ExternalCalendarsService> {
  // The provider is held rather than resolved at construction, so the WorkManagerProvider is only
  // requested when get() runs. Each get() asks for it again and wraps the result in a new service.
  private final Provider<WorkManagerProvider> workManagerProvider;

  public ExternalCalendarsService_Factory(Provider<WorkManagerProvider> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ExternalCalendarsService get() {
    return newInstance(workManagerProvider.get());
  }

  public static ExternalCalendarsService_Factory create(
      Provider<WorkManagerProvider> workManagerProvider) {
    return new ExternalCalendarsService_Factory(workManagerProvider);
  }

  // Direct construction path for callers that already have the WorkManagerProvider instance.
  public static ExternalCalendarsService newInstance(WorkManagerProvider workManagerProvider) {
    return new ExternalCalendarsService(workManagerProvider);
  }
}
