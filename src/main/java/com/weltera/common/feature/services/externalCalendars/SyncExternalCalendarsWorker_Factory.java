package com.weltera.common.feature.services.externalCalendars;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncExternalCalendarsWorker_Factory {
  private final Provider<ExternalCalendarsUpdateRunner> externalCalendarsUpdateRunnerProvider;

  public SyncExternalCalendarsWorker_Factory(
      Provider<ExternalCalendarsUpdateRunner> externalCalendarsUpdateRunnerProvider) {
    this.externalCalendarsUpdateRunnerProvider = externalCalendarsUpdateRunnerProvider;
  }

  public SyncExternalCalendarsWorker get(Context appContext, WorkerParameters params) {
    // The runner comes from the graph on each call, while the context and parameters come from the
    // caller.
    return newInstance(appContext, params, externalCalendarsUpdateRunnerProvider.get());
  }

  public static SyncExternalCalendarsWorker_Factory create(
      Provider<ExternalCalendarsUpdateRunner> externalCalendarsUpdateRunnerProvider) {
    return new SyncExternalCalendarsWorker_Factory(externalCalendarsUpdateRunnerProvider);
  }

  // The argument order is context, parameters, runner, as the worker's constructor expects.
  public static SyncExternalCalendarsWorker newInstance(Context appContext, WorkerParameters params,
      ExternalCalendarsUpdateRunner externalCalendarsUpdateRunner) {
    return new SyncExternalCalendarsWorker(appContext, params, externalCalendarsUpdateRunner);
  }
}
