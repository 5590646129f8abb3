/*
 * Supplies ProjectUsersService objects to Dagger. get() resolves the WorkManagerProvider and
 * passes it to newInstance, which calls the constructor, so each call builds a new service.
 * create() and newInstance() are static ways to make the factory or the service directly.
 */
package com.weltera.common.feature.services.projectUsers;

import com.weltera.common.providers.WorkManagerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectUsersService_Factory implements Factory<ProjectUsersService> {
  private final Provider<WorkManagerProvider> workManagerProvider;

  public ProjectUsersService_Factory(Provider<WorkManagerProvider> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ProjectUsersService get() {
    return newInstance(workManagerProvider.get());
  }

  public static ProjectUsersService_Factory create(
      Provider<WorkManagerProvider> workManagerProvider) {
    return new ProjectUsersService_Factory(workManagerProvider);
  }

  public static ProjectUsersService newInstance(WorkManagerProvider workManagerProvider) {
    return new ProjectUsersService(workManagerProvider);
  }
}
