/*
 * Builds SyncDefaultOrganizationSubscriptionWorker by combining two runtime arguments, the app
 * Context and the WorkerParameters, with an OrganizationSubscriptionUpdater drawn from an injected
 * provider. It does not implement Factory because get needs those per-run arguments, and the
 * assisted factory Impl calls get for each worker.
 */
package com.weltera.common.feature.services.organizations;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class SyncDefaultOrganizationSubscriptionWorker_Factory {
  private final Provider<OrganizationSubscriptionUpdater> updaterProvider;

  public SyncDefaultOrganizationSubscriptionWorker_Factory(
      Provider<OrganizationSubscriptionUpdater> updaterProvider) {
    this.updaterProvider = updaterProvider;
  }

  public SyncDefaultOrganizationSubscriptionWorker get(Context appContext,
      WorkerParameters workerParams) {
    // The updater provider is queried once for each worker built, while the Context and parameters
    // pass through unchanged.
    return newInstance(appContext, workerParams, updaterProvider.get());
  }

  public static SyncDefaultOrganizationSubscriptionWorker_Factory create(
      Provider<OrganizationSubscriptionUpdater> updaterProvider) {
    return new SyncDefaultOrganizationSubscriptionWorker_Factory(updaterProvider);
  }

  public static SyncDefaultOrganizationSubscriptionWorker newInstance(Context appContext,
      WorkerParameters workerParams, OrganizationSubscriptionUpdater updater) {
    return new SyncDefaultOrganizationSubscriptionWorker(appContext, workerParams, updater);
  }
}
