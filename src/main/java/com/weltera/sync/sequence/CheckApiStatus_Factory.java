/*
 * Supplies CheckApiStatus objects to Dagger from five providers: the time service, a
 * last-time-usage store, an API-status store, a status API client and build info. Construction
 * only stores the providers. Each get call resolves all five in the order listed and passes them
 * to CheckApiStatus through newInstance. Whether two calls share the same dependency instances
 * depends on how each provider is bound, not on this factory.
 */
package com.weltera.sync.sequence;

import com.weltera.api.clients.status.StatusApiClient;
import com.weltera.common.feature.BuildInfo;
import time.TimeService;
import com.weltera.common.storage.ApiStatusStore;
import com.weltera.common.storage.LastTimeUsageStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckApiStatus_Factory implements Factory<CheckApiStatus> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<LastTimeUsageStore> lastTimeUsageStoreProvider;

  private final Provider<ApiStatusStore> apiStatusStoreProvider;

  /**
   * Named apiStatusApiClientProvider although its type is StatusApiClient; the field, the create
   * parameter and the newInstance parameter all keep that name.
   */
  private final Provider<StatusApiClient> apiStatusApiClientProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public CheckApiStatus_Factory(Provider<TimeService> timeServiceProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<ApiStatusStore> apiStatusStoreProvider,
      Provider<StatusApiClient> apiStatusApiClientProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.lastTimeUsageStoreProvider = lastTimeUsageStoreProvider;
    this.apiStatusStoreProvider = apiStatusStoreProvider;
    this.apiStatusApiClientProvider = apiStatusApiClientProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public CheckApiStatus get() {
    // A new CheckApiStatus is built on every call because this factory keeps no instance of its
    // own and caches nothing between calls.
    return newInstance(timeServiceProvider.get(), lastTimeUsageStoreProvider.get(), apiStatusStoreProvider.get(), apiStatusApiClientProvider.get(), buildInfoProvider.get());
  }

  public static CheckApiStatus_Factory create(Provider<TimeService> timeServiceProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<ApiStatusStore> apiStatusStoreProvider,
      Provider<StatusApiClient> apiStatusApiClientProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new CheckApiStatus_Factory(timeServiceProvider, lastTimeUsageStoreProvider, apiStatusStoreProvider, apiStatusApiClientProvider, buildInfoProvider);
  }

  public static CheckApiStatus newInstance(TimeService timeService,
      LastTimeUsageStore lastTimeUsageStore, ApiStatusStore apiStatusStore,
      StatusApiClient apiStatusApiClient, BuildInfo buildInfo) {
    return new CheckApiStatus(timeService, lastTimeUsageStore, apiStatusStore, apiStatusApiClient, buildInfo);
  }
}
