/*
 * Supplies OrganizationSubscriptionUpdater objects to Dagger from six dependency providers. The
 * constructor only stores the providers, and nothing is resolved until get(). get() calls each
 * provider once, in field order, and forwards the results to newInstance, so every call builds a
 * new updater from whatever the providers return at that moment. create() is the static way to
 * build this factory from the same six providers, and newInstance() builds the updater directly
 * from values already at hand.
 */
package com.weltera.common.feature.services.organizations;

import com.weltera.api.clients.OrganizationsApiClient;
import time.TimeService;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.OrganizationRepository;
import com.weltera.repository.interfaces.UserRepository;
import com.weltera.repository.interfaces.WorkspaceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationSubscriptionUpdater_Factory implements Factory<OrganizationSubscriptionUpdater> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WorkspaceRepository> workspaceRepositoryProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<OrganizationsApiClient> organizationsApiClientProvider;

  /**
   * This field is a Provider of a DispatcherProvider; get() unwraps it once per call, so the
   * updater receives the DispatcherProvider itself.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public OrganizationSubscriptionUpdater_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<OrganizationsApiClient> organizationsApiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.workspaceRepositoryProvider = workspaceRepositoryProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.organizationsApiClientProvider = organizationsApiClientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OrganizationSubscriptionUpdater get() {
    // Resolving the providers here rather than in the constructor means a dependency that cannot
    // be built fails only when an updater is requested. The argument order must match the updater
    // constructor: the repositories first, then the TimeService, the API client and the
    // dispatcher.
    return newInstance(userRepositoryProvider.get(), workspaceRepositoryProvider.get(), organizationRepositoryProvider.get(), timeServiceProvider.get(), organizationsApiClientProvider.get(), dispatcherProvider.get());
  }

  public static OrganizationSubscriptionUpdater_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<OrganizationsApiClient> organizationsApiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new OrganizationSubscriptionUpdater_Factory(userRepositoryProvider, workspaceRepositoryProvider, organizationRepositoryProvider, timeServiceProvider, organizationsApiClientProvider, dispatcherProvider);
  }

  /**
   * The parameter order is the order the OrganizationSubscriptionUpdater constructor takes, and
   * get() relies on it.
   */
  public static OrganizationSubscriptionUpdater newInstance(UserRepository userRepository,
      WorkspaceRepository workspaceRepository, OrganizationRepository organizationRepository,
      TimeService timeService, OrganizationsApiClient organizationsApiClient,
      DispatcherProvider dispatcherProvider) {
    return new OrganizationSubscriptionUpdater(userRepository, workspaceRepository, organizationRepository, timeService, organizationsApiClient, dispatcherProvider);
  }
}
