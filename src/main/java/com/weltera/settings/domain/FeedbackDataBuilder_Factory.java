/*
 * Builds FeedbackDataBuilder objects for Dagger from six stored Providers. Generated component
 * code gets this factory through create, then calls get(), which reads every Provider at that
 * moment and hands the results to newInstance in the same order as the FeedbackDataBuilder
 * constructor parameters. newInstance calls that constructor with new. The factory keeps no state
 * besides the Providers.
 */
package com.weltera.settings.domain;

import com.weltera.common.services.PushRequestIdStorage;
import time.TimeService;
import com.weltera.common.storage.LastTimeUsageStore;
import com.weltera.repository.interfaces.TimeEntryRepository;
import com.weltera.repository.interfaces.UserRepository;
import com.weltera.repository.interfaces.WorkspaceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackDataBuilder_Factory implements Factory<FeedbackDataBuilder> {
  /**
   * Each field holds a Provider rather than a resolved value, so no repository, store or service
   * is looked up until get() runs.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WorkspaceRepository> workspaceRepositoryProvider;

  private final Provider<TimeEntryRepository> timeEntryRepositoryProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<LastTimeUsageStore> lastTimeUsageStoreProvider;

  private final Provider<PushRequestIdStorage> pushRequestIdStorageProvider;

  /**
   * Only stores the Providers and calls none of them, so building the factory resolves nothing.
   */
  public FeedbackDataBuilder_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<TimeEntryRepository> timeEntryRepositoryProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<PushRequestIdStorage> pushRequestIdStorageProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.workspaceRepositoryProvider = workspaceRepositoryProvider;
    this.timeEntryRepositoryProvider = timeEntryRepositoryProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.lastTimeUsageStoreProvider = lastTimeUsageStoreProvider;
    this.pushRequestIdStorageProvider = pushRequestIdStorageProvider;
  }

  @Override
  public FeedbackDataBuilder get() {
    return newInstance(userRepositoryProvider.get(), workspaceRepositoryProvider.get(), timeEntryRepositoryProvider.get(), timeServiceProvider.get(), lastTimeUsageStoreProvider.get(), pushRequestIdStorageProvider.get());
  }

  public static FeedbackDataBuilder_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<TimeEntryRepository> timeEntryRepositoryProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<PushRequestIdStorage> pushRequestIdStorageProvider) {
    return new FeedbackDataBuilder_Factory(userRepositoryProvider, workspaceRepositoryProvider, timeEntryRepositoryProvider, timeServiceProvider, lastTimeUsageStoreProvider, pushRequestIdStorageProvider);
  }

  /**
   * Lets code that already holds the six dependencies build the object without Providers. Every
   * parameter type differs, so a swapped argument fails to compile, but the order must still
   * mirror the FeedbackDataBuilder constructor.
   */
  public static FeedbackDataBuilder newInstance(UserRepository userRepository,
      WorkspaceRepository workspaceRepository, TimeEntryRepository timeEntryRepository,
      TimeService timeService, LastTimeUsageStore lastTimeUsageStore,
      PushRequestIdStorage pushRequestIdStorage) {
    return new FeedbackDataBuilder(userRepository, workspaceRepository, timeEntryRepository, timeService, lastTimeUsageStore, pushRequestIdStorage);
  }
}
