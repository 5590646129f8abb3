/*
 * Builds SyncProjectUsersWorker by joining the per-run Context and WorkerParameters with a
 * ProjectUsersUpdater and a DispatcherProvider taken from providers. The assisted factory Impl
 * calls get once per worker. get resolves both providers at that moment and passes all four
 * values, in constructor order, to newInstance.
 */
package com.weltera.common.feature.services.projectUsers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.weltera.komposable.scope.DispatcherProvider;

import javax.inject.Provider;

/**
 * Holds only the updater and dispatcher providers because Context and WorkerParameters arrive per
 * run from WorkManager.
 */
public final class SyncProjectUsersWorker_Factory {
  private final Provider<ProjectUsersUpdater> projectUsersUpdaterProvider;

  /**
   * A Provider of DispatcherProvider, unwrapped in get so the worker receives the
   * DispatcherProvider itself.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public SyncProjectUsersWorker_Factory(
      Provider<ProjectUsersUpdater> projectUsersUpdaterProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.projectUsersUpdaterProvider = projectUsersUpdaterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public SyncProjectUsersWorker get(Context appContext, WorkerParameters workerParams) {
    // The runtime arguments go first, then the updater, then the dispatcher, matching the worker
    // constructor.
    return newInstance(appContext, workerParams, projectUsersUpdaterProvider.get(), dispatcherProvider.get());
  }

  public static SyncProjectUsersWorker_Factory create(
      Provider<ProjectUsersUpdater> projectUsersUpdaterProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SyncProjectUsersWorker_Factory(projectUsersUpdaterProvider, dispatcherProvider);
  }

  public static SyncProjectUsersWorker newInstance(Context appContext,
      WorkerParameters workerParams, ProjectUsersUpdater projectUsersUpdater,
      DispatcherProvider dispatcherProvider) {
    return new SyncProjectUsersWorker(appContext, workerParams, projectUsersUpdater, dispatcherProvider);
  }
}
