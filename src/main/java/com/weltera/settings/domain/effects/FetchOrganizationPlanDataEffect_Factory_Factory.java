/*
 * Produces FetchOrganizationPlanDataEffect.Factory objects, which are the effect's nested factory
 * type rather than the effect itself. Each one is built from a time service, an organizations API
 * client, a dispatcher provider and a resources object. create stores the four providers, and get
 * resolves them and passes the values to newInstance, which calls the nested Factory's constructor
 * directly.
 */
package com.weltera.settings.domain.effects;

import com.weltera.api.clients.OrganizationsApiClient;
import time.TimeService;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchOrganizationPlanDataEffect_Factory_Factory implements Factory<FetchOrganizationPlanDataEffect.Factory> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<OrganizationsApiClient> apiClientProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<FetchOrganizationPlanDataEffect.Resources> resourcesProvider;

  public FetchOrganizationPlanDataEffect_Factory_Factory(Provider<TimeService> timeServiceProvider,
      Provider<OrganizationsApiClient> apiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<FetchOrganizationPlanDataEffect.Resources> resourcesProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.apiClientProvider = apiClientProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public FetchOrganizationPlanDataEffect.Factory get() {
    // Each call resolves all four providers in constructor order and returns a new nested factory.
    // Callers that want a single instance must rely on the providers' scoping or keep the result.
    return newInstance(timeServiceProvider.get(), apiClientProvider.get(), dispatcherProvider.get(), resourcesProvider.get());
  }

  public static FetchOrganizationPlanDataEffect_Factory_Factory create(
      Provider<TimeService> timeServiceProvider, Provider<OrganizationsApiClient> apiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<FetchOrganizationPlanDataEffect.Resources> resourcesProvider) {
    return new FetchOrganizationPlanDataEffect_Factory_Factory(timeServiceProvider, apiClientProvider, dispatcherProvider, resourcesProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the nested factory without any
   * providers.
   */
  public static FetchOrganizationPlanDataEffect.Factory newInstance(TimeService timeService,
      OrganizationsApiClient apiClient, DispatcherProvider dispatcherProvider,
      FetchOrganizationPlanDataEffect.Resources resources) {
    return new FetchOrganizationPlanDataEffect.Factory(timeService, apiClient, dispatcherProvider, resources);
  }
}
