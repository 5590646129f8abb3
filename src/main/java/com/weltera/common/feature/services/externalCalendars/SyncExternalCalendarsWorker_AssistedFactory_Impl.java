/*
 * Implements the worker assisted factory by forwarding the runtime Context and WorkerParameters to
 * SyncExternalCalendarsWorker_Factory. That factory adds the three injected dependencies and
 * returns a new worker.
 */
package com.weltera.common.feature.services.externalCalendars;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncExternalCalendarsWorker_AssistedFactory_Impl implements SyncExternalCalendarsWorker_AssistedFactory {
  private final SyncExternalCalendarsWorker_Factory delegateFactory;

  SyncExternalCalendarsWorker_AssistedFactory_Impl(
      SyncExternalCalendarsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncExternalCalendarsWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<SyncExternalCalendarsWorker_AssistedFactory> create(
      SyncExternalCalendarsWorker_Factory delegateFactory) {
    // InstanceFactory wraps this single implementation, so every get() on the returned Provider
    // yields the same assisted factory. Each create() call on it still builds a new worker.
    return InstanceFactory.create(new SyncExternalCalendarsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
