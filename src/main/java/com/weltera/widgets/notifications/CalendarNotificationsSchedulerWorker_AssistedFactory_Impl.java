/*
 * Implements the worker's assisted factory by forwarding each create call to a
 * CalendarNotificationsSchedulerWorker_Factory, which adds the injected dependencies to the
 * runtime context and parameters. The static create wraps one instance of this class in a Provider
 * so the dependency graph can hand it out.
 */
package com.weltera.widgets.notifications;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CalendarNotificationsSchedulerWorker_AssistedFactory_Impl implements CalendarNotificationsSchedulerWorker_AssistedFactory {
  private final CalendarNotificationsSchedulerWorker_Factory delegateFactory;

  CalendarNotificationsSchedulerWorker_AssistedFactory_Impl(
      CalendarNotificationsSchedulerWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CalendarNotificationsSchedulerWorker create(Context androidContext,
      WorkerParameters workerParams) {
    // Each call builds a new worker, and the delegate asks its providers again every time rather
    // than reusing values from an earlier call.
    return delegateFactory.get(androidContext, workerParams);
  }

  public static Provider<CalendarNotificationsSchedulerWorker_AssistedFactory> create(
      CalendarNotificationsSchedulerWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CalendarNotificationsSchedulerWorker_AssistedFactory_Impl(delegateFactory));
  }
}
