/*
 * Supplies OnboardingTimeEntryFactory instances to Dagger, keeping four dependencies behind
 * providers: the onboarding description, the workspace and user repositories, and a TimeService.
 * Building the factory resolves none of them. get() asks each provider once and hands the results
 * to newInstance(), which is where the constructor is called.
 */
package com.weltera.sync.domain;

import time.TimeService;
import com.weltera.repository.interfaces.UserRepository;
import com.weltera.repository.interfaces.WorkspaceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingTimeEntryFactory_Factory implements Factory<OnboardingTimeEntryFactory> {
  private final Provider<OnboardingTimeEntryDescription> descriptionProvider;

  private final Provider<WorkspaceRepository> workspaceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TimeService> timeServiceProvider;

  public OnboardingTimeEntryFactory_Factory(
      Provider<OnboardingTimeEntryDescription> descriptionProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<TimeService> timeServiceProvider) {
    this.descriptionProvider = descriptionProvider;
    this.workspaceRepositoryProvider = workspaceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public OnboardingTimeEntryFactory get() {
    // Java evaluates arguments left to right, so the description is resolved first and timeService
    // last. If one provider throws, the later ones are never asked and no object is built.
    return newInstance(descriptionProvider.get(), workspaceRepositoryProvider.get(), userRepositoryProvider.get(), timeServiceProvider.get());
  }

  public static OnboardingTimeEntryFactory_Factory create(
      Provider<OnboardingTimeEntryDescription> descriptionProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<TimeService> timeServiceProvider) {
    return new OnboardingTimeEntryFactory_Factory(descriptionProvider, workspaceRepositoryProvider, userRepositoryProvider, timeServiceProvider);
  }

  /**
   * Parameter order has to match the OnboardingTimeEntryFactory constructor. The two repositories
   * that sit side by side have different types, so swapping them would fail to compile rather than
   * pass the wrong object.
   */
  public static OnboardingTimeEntryFactory newInstance(OnboardingTimeEntryDescription description,
      WorkspaceRepository workspaceRepository, UserRepository userRepository,
      TimeService timeService) {
    return new OnboardingTimeEntryFactory(description, workspaceRepository, userRepository, timeService);
  }
}
