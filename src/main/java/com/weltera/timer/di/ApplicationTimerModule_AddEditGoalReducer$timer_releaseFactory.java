/*
 * Dagger factory that leaves building the reducer to ApplicationTimerModule. get reads each of the
 * four providers and passes the values to the static method, which calls the module and rejects a
 * null result. create only stores the providers, so nothing is built until get runs, and each get
 * calls the module method again.
 */
package com.weltera.timer.di;

import addedit.goal.AddEditGoalReducer;
import com.weltera.common.feature.domain.SyncController;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.Repository;
import time.TimeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the goal editor's reducer over the goals repository, the dispatchers, the sync controller
 * and the time service.
 */
public final class ApplicationTimerModule_AddEditGoalReducer$timer_releaseFactory implements Factory<AddEditGoalReducer> {
  /**
   * Held as providers rather than instances, so each dependency is resolved only when get is
   * called.
   */
  private final Provider<Repository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<SyncController> syncControllerProvider;

  private final Provider<TimeService> timeServiceProvider;

  public ApplicationTimerModule_AddEditGoalReducer$timer_releaseFactory(
      Provider<Repository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<SyncController> syncControllerProvider, Provider<TimeService> timeServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public AddEditGoalReducer get() {
    // The arguments must keep the module method's order: repository, dispatchers, sync controller,
    // then time service.
    return addEditGoalReducer$timer_release(repositoryProvider.get(), dispatcherProviderProvider.get(), syncControllerProvider.get(), timeServiceProvider.get());
  }

  public static ApplicationTimerModule_AddEditGoalReducer$timer_releaseFactory create(
      Provider<Repository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<SyncController> syncControllerProvider, Provider<TimeService> timeServiceProvider) {
    return new ApplicationTimerModule_AddEditGoalReducer$timer_releaseFactory(repositoryProvider, dispatcherProviderProvider, syncControllerProvider, timeServiceProvider);
  }

  public static AddEditGoalReducer addEditGoalReducer$timer_release(Repository repository,
      DispatcherProvider dispatcherProvider, SyncController syncController,
      TimeService timeService) {
    // checkNotNullFromProvides throws when the module returns null, so a successful get never
    // yields null.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.addEditGoalReducer$timer_release(repository, dispatcherProvider, syncController, timeService));
  }
}
