/*
 * Builds SyncWorker objects from two per-call values, the Context and the WorkerParameters, plus
 * nine dependencies held as providers. The constructor only stores the providers. get() resolves
 * every provider at the moment it is called and passes all eleven values to newInstance, which
 * calls the SyncWorker constructor. create is a static shortcut for the constructor, and
 * newInstance lets a caller supply every value directly. The class implements no Dagger Factory
 * interface, because its get needs the two runtime arguments that a plain Factory cannot take.
 */
package com.weltera.sync.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.api.TokenValidityChecker;
import app.widget3.WidgetUpdater;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.common.feature.services.analytics.AnalyticsService;
import com.weltera.common.services.notifications.NotificationService;
import com.weltera.common.storage.LastTimeUsageStore;
import com.weltera.sync.sequence.SyncSequence;
import com.weltera.sync.sequence.SyncSequenceListener;
import com.weltera.widgets.notifications.TimerNotificationsUpdater;

import java.util.Set;

import javax.inject.Provider;

public final class SyncWorker_Factory {
  /**
   * Each field holds a provider, not an instance, so dependencies are fetched again for every
   * worker that get() builds rather than captured once when this factory is made.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<SyncSequence> syncSequenceProvider;

  private final Provider<LastTimeUsageStore> lastTimeUsageStoreProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  /**
   * The listener set is resolved as one Set, and that same reference goes to the worker.
   */
  private final Provider<Set<SyncSequenceListener>> syncListenersProvider;

  private final Provider<TimerNotificationsUpdater> timerNotificationsUpdaterProvider;

  private final Provider<TokenValidityChecker> tokenValidityCheckerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<WidgetUpdater> widgetUpdaterProvider;

  public SyncWorker_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<SyncSequence> syncSequenceProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<Set<SyncSequenceListener>> syncListenersProvider,
      Provider<TimerNotificationsUpdater> timerNotificationsUpdaterProvider,
      Provider<TokenValidityChecker> tokenValidityCheckerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.syncSequenceProvider = syncSequenceProvider;
    this.lastTimeUsageStoreProvider = lastTimeUsageStoreProvider;
    this.notificationServiceProvider = notificationServiceProvider;
    this.syncListenersProvider = syncListenersProvider;
    this.timerNotificationsUpdaterProvider = timerNotificationsUpdaterProvider;
    this.tokenValidityCheckerProvider = tokenValidityCheckerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  public SyncWorker get(Context context, WorkerParameters params) {
    // Providers are asked left to right in parameter order. If one throws, the later ones are
    // never asked and no worker is built.
    return newInstance(context, params, dispatcherProvider.get(), syncSequenceProvider.get(), lastTimeUsageStoreProvider.get(), notificationServiceProvider.get(), syncListenersProvider.get(), timerNotificationsUpdaterProvider.get(), tokenValidityCheckerProvider.get(), analyticsServiceProvider.get(), widgetUpdaterProvider.get());
  }

  /**
   * Static alternative to the constructor. It resolves nothing; the providers are only called
   * later, in get().
   */
  public static SyncWorker_Factory create(Provider<DispatcherProvider> dispatcherProvider,
      Provider<SyncSequence> syncSequenceProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<Set<SyncSequenceListener>> syncListenersProvider,
      Provider<TimerNotificationsUpdater> timerNotificationsUpdaterProvider,
      Provider<TokenValidityChecker> tokenValidityCheckerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    return new SyncWorker_Factory(dispatcherProvider, syncSequenceProvider, lastTimeUsageStoreProvider, notificationServiceProvider, syncListenersProvider, timerNotificationsUpdaterProvider, tokenValidityCheckerProvider, analyticsServiceProvider, widgetUpdaterProvider);
  }

  public static SyncWorker newInstance(Context appContext, WorkerParameters params,
      DispatcherProvider dispatcherProvider, SyncSequence syncSequence, LastTimeUsageStore lastTimeUsageStore,
      NotificationService notificationService, Set<SyncSequenceListener> syncListeners,
      TimerNotificationsUpdater timerNotificationsUpdater, TokenValidityChecker tokenValidityChecker,
      AnalyticsService analyticsService, WidgetUpdater widgetUpdater) {
    // Arguments go to the SyncWorker constructor in this exact order. Adding a dependency to the
    // worker means adding it in the same slot here, in get, in create and in the constructor.
    return new SyncWorker(appContext, params, dispatcherProvider, syncSequence, lastTimeUsageStore, notificationService, syncListeners, timerNotificationsUpdater, tokenValidityChecker, analyticsService, widgetUpdater);
  }
}
