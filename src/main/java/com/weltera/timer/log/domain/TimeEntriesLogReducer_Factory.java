/*
 * Creates TimeEntriesLogReducer instances from a SyncController and a TimeService, both fetched
 * from providers when get() runs.
 */
package com.weltera.timer.log.domain;

import com.weltera.common.feature.domain.SyncController;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeEntriesLogReducer_Factory implements Factory<TimeEntriesLogReducer> {
  private final Provider<SyncController> syncControllerProvider;

  private final Provider<TimeService> timeServiceProvider;

  public TimeEntriesLogReducer_Factory(Provider<SyncController> syncControllerProvider,
      Provider<TimeService> timeServiceProvider) {
    this.syncControllerProvider = syncControllerProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public TimeEntriesLogReducer get() {
    // Both providers are read on every call and a new reducer is constructed each time; the
    // SyncController is fetched before the TimeService.
    return newInstance(syncControllerProvider.get(), timeServiceProvider.get());
  }

  public static TimeEntriesLogReducer_Factory create(Provider<SyncController> syncControllerProvider,
      Provider<TimeService> timeServiceProvider) {
    return new TimeEntriesLogReducer_Factory(syncControllerProvider, timeServiceProvider);
  }

  /**
   * Builds the reducer from values already in hand, bypassing the providers.
   */
  public static TimeEntriesLogReducer newInstance(SyncController syncController,
      TimeService timeService) {
    return new TimeEntriesLogReducer(syncController, timeService);
  }
}
