package com.weltera.common.feature.services.projectUsers;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

/**
 * Holds only the updater provider because Context and WorkerParameters arrive per run from
 * WorkManager.
 */
public final class SyncProjectUsersWorker_Factory {
  private final Provider<ProjectUsersUpdater> projectUsersUpdaterProvider;

  public SyncProjectUsersWorker_Factory(
      Provider<ProjectUsersUpdater> projectUsersUpdaterProvider) {
    this.projectUsersUpdaterProvider = projectUsersUpdaterProvider;
  }

  public SyncProjectUsersWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, projectUsersUpdaterProvider.get());
  }

  public static SyncProjectUsersWorker_Factory create(
      Provider<ProjectUsersUpdater> projectUsersUpdaterProvider) {
    return new SyncProjectUsersWorker_Factory(projectUsersUpdaterProvider);
  }

  public static SyncProjectUsersWorker newInstance(Context appContext,
      WorkerParameters workerParams, ProjectUsersUpdater projectUsersUpdater) {
    return new SyncProjectUsersWorker(appContext, workerParams, projectUsersUpdater);
  }
}
