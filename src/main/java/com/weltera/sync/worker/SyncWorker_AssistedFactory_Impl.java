/*
 * create hands the app context and the worker parameters straight to SyncWorker_Factory.get, which
 * builds each SyncWorker. The static create wraps the Impl in an InstanceFactory, so the
 * dependency graph can hand it out as a Provider of the assisted factory.
 */
package com.weltera.sync.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Bridges the assisted factory interface to SyncWorker_Factory, which supplies the sync
 * sequence and the services the worker uses.
 */
public final class SyncWorker_AssistedFactory_Impl implements SyncWorker_AssistedFactory {
  private final SyncWorker_Factory delegateFactory;

  SyncWorker_AssistedFactory_Impl(SyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<SyncWorker_AssistedFactory> create(
      SyncWorker_Factory delegateFactory) {
    // Provides one shared Impl instance for all requests of the assisted factory.
    return InstanceFactory.create(new SyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
