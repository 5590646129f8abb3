/*
 * Builds CalendarNotificationsSchedulerWorker by combining two values known only at run time, the
 * Android context and WorkerParameters, with three dependencies held as providers. get resolves
 * each provider when it is called and passes everything to newInstance, which calls the worker
 * constructor. create is a static wrapper around the constructor so the graph can build this
 * factory from its providers.
 */
package com.weltera.widgets.notifications;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.api.TokenValidityChecker;
import com.weltera.komposable.scope.DispatcherProvider;
import javax.inject.Provider;

public final class CalendarNotificationsSchedulerWorker_Factory {
  /**
   * Providers rather than instances are stored, so each dependency is resolved when a worker is
   * built, not when this factory is made.
   */
  private final Provider<SmartRemindersScheduler> smartRemindersSchedulerProvider;

  private final Provider<TokenValidityChecker> tokenValidityCheckerProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  public CalendarNotificationsSchedulerWorker_Factory(
      Provider<SmartRemindersScheduler> smartRemindersSchedulerProvider,
      Provider<TokenValidityChecker> tokenValidityCheckerProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.smartRemindersSchedulerProvider = smartRemindersSchedulerProvider;
    this.tokenValidityCheckerProvider = tokenValidityCheckerProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  public CalendarNotificationsSchedulerWorker get(Context androidContext,
      WorkerParameters workerParams) {
    // Java evaluates arguments left to right, so the scheduler, token checker and dispatcher
    // provider are resolved in that order. If one provider throws, no worker is created and the
    // later providers are not asked.
    return newInstance(androidContext, workerParams, smartRemindersSchedulerProvider.get(),
        tokenValidityCheckerProvider.get(), dispatcherProviderProvider.get());
  }

  public static CalendarNotificationsSchedulerWorker_Factory create(
      Provider<SmartRemindersScheduler> smartRemindersSchedulerProvider,
      Provider<TokenValidityChecker> tokenValidityCheckerProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider) {
    return new CalendarNotificationsSchedulerWorker_Factory(smartRemindersSchedulerProvider,
        tokenValidityCheckerProvider, dispatcherProviderProvider);
  }

  /**
   * Static entry point that calls the worker constructor directly, so a caller must pass all five
   * arguments itself.
   */
  public static CalendarNotificationsSchedulerWorker newInstance(Context androidContext,
      WorkerParameters workerParams, SmartRemindersScheduler smartRemindersScheduler,
      TokenValidityChecker tokenValidityChecker, DispatcherProvider dispatcherProvider) {
    return new CalendarNotificationsSchedulerWorker(androidContext, workerParams, smartRemindersScheduler,
        tokenValidityChecker, dispatcherProvider);
  }
}
