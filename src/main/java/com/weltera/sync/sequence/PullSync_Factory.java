/*
 * Supplies PullSync objects to Dagger from eight providers: the sync and organizations API
 * clients, last-since-date storage, a response processor, user and workspace repositories, the
 * time service and the last-time-usage store. The constructor only stores the providers, so
 * nothing is resolved until get runs. get then resolves each provider once, left to right, and
 * hands the values to PullSync through newInstance. Because a ResponseProcessor is among the
 * values, getting a PullSync also triggers whatever building that processor needs.
 */
package com.weltera.sync.sequence;

import com.weltera.api.clients.OrganizationsApiClient;
import com.weltera.api.clients.SyncApiClient;
import time.LastSinceDateStorage;
import time.TimeService;
import com.weltera.common.storage.LastTimeUsageStore;
import com.weltera.repository.interfaces.UserRepository;
import com.weltera.repository.interfaces.WorkspaceRepository;
import com.weltera.sync.processing.ResponseProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PullSync_Factory implements Factory<PullSync> {
  private final Provider<SyncApiClient> syncApiClientProvider;

  private final Provider<OrganizationsApiClient> organizationsApiClientProvider;

  /**
   * ResponseProcessor also takes a LastSinceDateStorage, so a PullSync and its processor reach the
   * same storage object only if this provider hands out a shared instance.
   */
  private final Provider<LastSinceDateStorage> lastSinceDateStorageProvider;

  /**
   * PullSync_Factory, PushSync_Factory and ResolveOutstandingPushRequest_Factory each take a
   * provider of this type, and each resolves it on its own get call.
   */
  private final Provider<ResponseProcessor> responseProcessorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WorkspaceRepository> workspaceRepositoryProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<LastTimeUsageStore> lastTimeUsageStoreProvider;

  public PullSync_Factory(Provider<SyncApiClient> syncApiClientProvider,
      Provider<OrganizationsApiClient> organizationsApiClientProvider,
      Provider<LastSinceDateStorage> lastSinceDateStorageProvider,
      Provider<ResponseProcessor> responseProcessorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider) {
    this.syncApiClientProvider = syncApiClientProvider;
    this.organizationsApiClientProvider = organizationsApiClientProvider;
    this.lastSinceDateStorageProvider = lastSinceDateStorageProvider;
    this.responseProcessorProvider = responseProcessorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.workspaceRepositoryProvider = workspaceRepositoryProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.lastTimeUsageStoreProvider = lastTimeUsageStoreProvider;
  }

  @Override
  public PullSync get() {
    // Makes eight get calls per PullSync; if any provider throws, the exception propagates and the
    // PullSync constructor never runs.
    return newInstance(syncApiClientProvider.get(), organizationsApiClientProvider.get(), lastSinceDateStorageProvider.get(), responseProcessorProvider.get(), userRepositoryProvider.get(), workspaceRepositoryProvider.get(), timeServiceProvider.get(), lastTimeUsageStoreProvider.get());
  }

  public static PullSync_Factory create(Provider<SyncApiClient> syncApiClientProvider,
      Provider<OrganizationsApiClient> organizationsApiClientProvider,
      Provider<LastSinceDateStorage> lastSinceDateStorageProvider,
      Provider<ResponseProcessor> responseProcessorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider) {
    return new PullSync_Factory(syncApiClientProvider, organizationsApiClientProvider, lastSinceDateStorageProvider, responseProcessorProvider, userRepositoryProvider, workspaceRepositoryProvider, timeServiceProvider, lastTimeUsageStoreProvider);
  }

  /**
   * Parameters follow the constructor's order, and all eight types differ, so a misordered call
   * fails to compile.
   */
  public static PullSync newInstance(SyncApiClient syncApiClient,
      OrganizationsApiClient organizationsApiClient,
      LastSinceDateStorage lastSinceDateStorage, ResponseProcessor responseProcessor,
      UserRepository userRepository, WorkspaceRepository workspaceRepository,
      TimeService timeService, LastTimeUsageStore lastTimeUsageStore) {
    return new PullSync(syncApiClient, organizationsApiClient, lastSinceDateStorage, responseProcessor, userRepository, workspaceRepository, timeService, lastTimeUsageStore);
  }
}
