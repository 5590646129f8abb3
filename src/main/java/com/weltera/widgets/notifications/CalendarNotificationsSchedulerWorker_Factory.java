package com.weltera.widgets.notifications;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

/**
 * Combines the runtime Context and WorkerParameters supplied by WorkManager with the injected
 * scheduler to build each worker.
 */
public final class CalendarNotificationsSchedulerWorker_Factory {
  private final Provider<SmartRemindersScheduler> smartRemindersSchedulerProvider;

  public CalendarNotificationsSchedulerWorker_Factory(
      Provider<SmartRemindersScheduler> smartRemindersSchedulerProvider) {
    this.smartRemindersSchedulerProvider = smartRemindersSchedulerProvider;
  }

  /**
   * A fresh SmartRemindersScheduler is requested from the provider on each call, so scoping is
   * decided by that provider, not here.
   */
  public CalendarNotificationsSchedulerWorker get(Context androidContext,
      WorkerParameters workerParams) {
    return newInstance(androidContext, workerParams, smartRemindersSchedulerProvider.get());
  }

  public static CalendarNotificationsSchedulerWorker_Factory create(
      Provider<SmartRemindersScheduler> smartRemindersSchedulerProvider) {
    return new CalendarNotificationsSchedulerWorker_Factory(smartRemindersSchedulerProvider);
  }

  /**
   * Static entry point that calls the worker constructor directly, so a caller must pass all three
   * arguments itself.
   */
  public static CalendarNotificationsSchedulerWorker newInstance(Context androidContext,
      WorkerParameters workerParams, SmartRemindersScheduler smartRemindersScheduler) {
    return new CalendarNotificationsSchedulerWorker(androidContext, workerParams, smartRemindersScheduler);
  }
}
