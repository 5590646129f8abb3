/*
 * Implements the SyncProjectUsersWorker assisted factory by forwarding the Context and
 * WorkerParameters given to create to SyncProjectUsersWorker_Factory.get, which adds the injected
 * dependencies. The static create wraps a single Impl in an InstanceFactory, so the Provider
 * handed to Dagger always returns that one object.
 */
package com.weltera.common.feature.services.projectUsers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncProjectUsersWorker_AssistedFactory_Impl implements SyncProjectUsersWorker_AssistedFactory {
  private final SyncProjectUsersWorker_Factory delegateFactory;

  SyncProjectUsersWorker_AssistedFactory_Impl(SyncProjectUsersWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncProjectUsersWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<SyncProjectUsersWorker_AssistedFactory> create(
      SyncProjectUsersWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncProjectUsersWorker_AssistedFactory_Impl(delegateFactory));
  }
}
