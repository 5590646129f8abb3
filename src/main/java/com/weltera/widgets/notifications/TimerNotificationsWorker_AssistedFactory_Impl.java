/*
 * Implements the assisted factory by handing each Context and WorkerParameters pair to a
 * TimerNotificationsWorker_Factory, which adds the injected dependencies and constructs the
 * worker.
 */
package com.weltera.widgets.notifications;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TimerNotificationsWorker_AssistedFactory_Impl implements TimerNotificationsWorker_AssistedFactory {
  private final TimerNotificationsWorker_Factory delegateFactory;

  TimerNotificationsWorker_AssistedFactory_Impl(TimerNotificationsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TimerNotificationsWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<TimerNotificationsWorker_AssistedFactory> create(TimerNotificationsWorker_Factory delegateFactory) {
    // InstanceFactory wraps this one implementation, so every get() on the returned Provider
    // yields the same object.
    return InstanceFactory.create(new TimerNotificationsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
