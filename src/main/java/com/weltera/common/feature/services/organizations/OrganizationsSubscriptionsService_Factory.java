/*
 * Supplies OrganizationsSubscriptionsService objects to Dagger from a single WorkManagerProvider
 * provider. get() resolves the provider and passes the result to newInstance, which runs the
 * constructor, so each call builds a new service.
 */
package com.weltera.common.feature.services.organizations;

import com.weltera.common.providers.WorkManagerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationsSubscriptionsService_Factory implements Factory<OrganizationsSubscriptionsService> {
  private final Provider<WorkManagerProvider> workManagerProvider;

  public OrganizationsSubscriptionsService_Factory(
      Provider<WorkManagerProvider> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public OrganizationsSubscriptionsService get() {
    // The WorkManagerProvider is fetched at this point, not when the factory is created.
    return newInstance(workManagerProvider.get());
  }

  public static OrganizationsSubscriptionsService_Factory create(
      Provider<WorkManagerProvider> workManagerProvider) {
    return new OrganizationsSubscriptionsService_Factory(workManagerProvider);
  }

  public static OrganizationsSubscriptionsService newInstance(
      WorkManagerProvider workManagerProvider) {
    return new OrganizationsSubscriptionsService(workManagerProvider);
  }
}
