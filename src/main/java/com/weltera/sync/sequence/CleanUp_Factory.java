/*
 * Supplies CleanUp objects to Dagger by resolving a sync DAO provider and a time-service provider
 * on each get call and passing both to the CleanUp constructor through newInstance.
 */
package com.weltera.sync.sequence;

import time.TimeService;
import com.weltera.database.dao.SyncDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CleanUp_Factory implements Factory<CleanUp> {
  private final Provider<SyncDao> syncDaoProvider;

  private final Provider<TimeService> timeServiceProvider;

  public CleanUp_Factory(Provider<SyncDao> syncDaoProvider,
      Provider<TimeService> timeServiceProvider) {
    this.syncDaoProvider = syncDaoProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public CleanUp get() {
    // Both providers are asked on every call, sync DAO first, so no value is held over from one
    // call to the next.
    return newInstance(syncDaoProvider.get(), timeServiceProvider.get());
  }

  public static CleanUp_Factory create(Provider<SyncDao> syncDaoProvider,
      Provider<TimeService> timeServiceProvider) {
    return new CleanUp_Factory(syncDaoProvider, timeServiceProvider);
  }

  public static CleanUp newInstance(SyncDao syncDao, TimeService timeService) {
    return new CleanUp(syncDao, timeService);
  }
}
