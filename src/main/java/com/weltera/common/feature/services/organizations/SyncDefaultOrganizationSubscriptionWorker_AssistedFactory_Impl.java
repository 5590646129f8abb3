/*
 * Implements the worker assisted factory by delegating to
 * SyncDefaultOrganizationSubscriptionWorker_Factory. create(Context, WorkerParameters) passes both
 * runtime values to the delegate's get, which adds the injected updater. The static create wraps
 * one Impl in an InstanceFactory, so Dagger can bind it as a Provider that returns that same
 * object every time.
 */
package com.weltera.common.feature.services.organizations;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncDefaultOrganizationSubscriptionWorker_AssistedFactory_Impl implements SyncDefaultOrganizationSubscriptionWorker_AssistedFactory {
  private final SyncDefaultOrganizationSubscriptionWorker_Factory delegateFactory;

  SyncDefaultOrganizationSubscriptionWorker_AssistedFactory_Impl(
      SyncDefaultOrganizationSubscriptionWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncDefaultOrganizationSubscriptionWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<SyncDefaultOrganizationSubscriptionWorker_AssistedFactory> create(
      SyncDefaultOrganizationSubscriptionWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncDefaultOrganizationSubscriptionWorker_AssistedFactory_Impl(delegateFactory));
  }
}
