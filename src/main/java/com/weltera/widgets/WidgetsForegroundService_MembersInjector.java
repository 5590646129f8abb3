/*
 * Sets six fields on a WidgetsForegroundService that has already been created, taking each value
 * from a Provider stored at construction. injectMembers resolves the providers one after another
 * and passes each result to a public static injectX method that assigns the matching field
 * directly. Those fields must therefore be non-private and reachable from com.weltera.widgets. The
 * injector holds only its final provider fields, so one instance can inject any number of
 * services.
 */
package com.weltera.widgets;

import android.app.NotificationManager;

import com.weltera.common.feature.domain.SyncController;
import com.weltera.common.feature.services.analytics.AnalyticsService;
import com.weltera.common.services.notifications.NotificationService;
import time.TimeService;
import com.weltera.repository.WidgetRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WidgetsForegroundService_MembersInjector implements MembersInjector<WidgetsForegroundService> {
  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<SyncController> syncControllerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Supplies the platform android.app.NotificationManager, which is kept apart from the
   * NotificationService above; the two end up on the service as distinct fields.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<TimeService> timeServiceProvider;

  /**
   * Only stores the six providers and runs no get() until injectMembers, so a null provider shows
   * up only at injection time, as a NullPointerException.
   */
  public WidgetsForegroundService_MembersInjector(
      Provider<NotificationService> notificationServiceProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<TimeService> timeServiceProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  public static MembersInjector<WidgetsForegroundService> create(
      Provider<NotificationService> notificationServiceProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<TimeService> timeServiceProvider) {
    return new WidgetsForegroundService_MembersInjector(notificationServiceProvider, widgetRepositoryProvider, syncControllerProvider, analyticsServiceProvider, notificationManagerProvider, timeServiceProvider);
  }

  /**
   * The order is notificationService, widgetRepository, syncController, analyticsService,
   * notificationManager, then timeService. If one provider's get() throws, the earlier fields are
   * already assigned and the later ones stay unset. Each call resolves every provider again rather
   * than reusing earlier results.
   */
  @Override
  public void injectMembers(WidgetsForegroundService instance) {
    injectNotificationService(instance, notificationServiceProvider.get());
    injectWidgetRepository(instance, widgetRepositoryProvider.get());
    injectSyncController(instance, syncControllerProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectTimeService(instance, timeServiceProvider.get());
  }

  /**
   * The signature string spells out the fully qualified field that the assignment writes, so
   * renaming the field means updating both places.
   */
  @InjectedFieldSignature("com.weltera.widgets.WidgetsForegroundService.notificationService")
  public static void injectNotificationService(WidgetsForegroundService instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }

  @InjectedFieldSignature("com.weltera.widgets.WidgetsForegroundService.widgetRepository")
  public static void injectWidgetRepository(WidgetsForegroundService instance,
      WidgetRepository widgetRepository) {
    instance.widgetRepository = widgetRepository;
  }

  @InjectedFieldSignature("com.weltera.widgets.WidgetsForegroundService.syncController")
  public static void injectSyncController(WidgetsForegroundService instance,
      SyncController syncController) {
    instance.syncController = syncController;
  }

  @InjectedFieldSignature("com.weltera.widgets.WidgetsForegroundService.analyticsService")
  public static void injectAnalyticsService(WidgetsForegroundService instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * A null instance makes the assignment throw a NullPointerException, while a null manager is
   * simply stored as is.
   */
  @InjectedFieldSignature("com.weltera.widgets.WidgetsForegroundService.notificationManager")
  public static void injectNotificationManager(WidgetsForegroundService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  @InjectedFieldSignature("com.weltera.widgets.WidgetsForegroundService.timeService")
  public static void injectTimeService(WidgetsForegroundService instance, TimeService timeService) {
    instance.timeService = timeService;
  }
}
