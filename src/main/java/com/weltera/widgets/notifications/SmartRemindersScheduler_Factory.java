/*
 * Creates SmartRemindersScheduler from eight dependencies, each held as a provider: the context,
 * two repositories, the permission checker, the calendar events source, the time service, the
 * notification manager and PendingIntentProvider. get resolves all eight when it is called and
 * passes them to newInstance in the constructor's parameter order. create is the static route for
 * building the factory itself from those providers.
 */
package com.weltera.widgets.notifications;

import android.app.NotificationManager;
import android.content.Context;

import calendar.CalendarEventsProvider;
import com.weltera.common.services.permissions.PermissionCheckerService;
import time.TimeService;
import com.weltera.repository.Repository;
import com.weltera.repository.SmartAlertsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartRemindersScheduler_Factory implements Factory<SmartRemindersScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<PermissionCheckerService> permissionCheckerServiceProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix. It holds a provider of
   * CalendarEventsProvider, not a CalendarEventsProvider itself.
   */
  private final Provider<CalendarEventsProvider> calendarEventsProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<SmartAlertsRepository> smartAlertsRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Holds a Provider of PendingIntentProvider; the field name refers to this provider, not to the
   * PendingIntentProvider class.
   */
  private final Provider<PendingIntentProvider> pendingIntentProvider;

  public SmartRemindersScheduler_Factory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<CalendarEventsProvider> calendarEventsProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<SmartAlertsRepository> smartAlertsRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PendingIntentProvider> pendingIntentProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.permissionCheckerServiceProvider = permissionCheckerServiceProvider;
    this.calendarEventsProvider = calendarEventsProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.smartAlertsRepositoryProvider = smartAlertsRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.pendingIntentProvider = pendingIntentProvider;
  }

  @Override
  public SmartRemindersScheduler get() {
    // Arguments are resolved left to right, from context through pendingIntentProvider. A provider
    // that throws stops creation before any later provider is asked. Each call yields a new
    // scheduler, since this factory caches nothing.
    return newInstance(contextProvider.get(), repositoryProvider.get(), permissionCheckerServiceProvider.get(), calendarEventsProvider.get(), timeServiceProvider.get(), smartAlertsRepositoryProvider.get(), notificationManagerProvider.get(), pendingIntentProvider.get());
  }

  public static SmartRemindersScheduler_Factory create(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<CalendarEventsProvider> calendarEventsProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<SmartAlertsRepository> smartAlertsRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PendingIntentProvider> pendingIntentProvider) {
    return new SmartRemindersScheduler_Factory(contextProvider, repositoryProvider, permissionCheckerServiceProvider, calendarEventsProvider, timeServiceProvider, smartAlertsRepositoryProvider, notificationManagerProvider, pendingIntentProvider);
  }

  /**
   * Lets a caller build the scheduler without providers by passing all eight values itself. The
   * arguments are forwarded to the constructor unchanged and in the same order.
   */
  public static SmartRemindersScheduler newInstance(Context context, Repository repository,
      PermissionCheckerService permissionCheckerService,
      CalendarEventsProvider calendarEventsProvider, TimeService timeService,
      SmartAlertsRepository smartAlertsRepository, NotificationManager notificationManager,
      PendingIntentProvider pendingIntentProvider) {
    return new SmartRemindersScheduler(context, repository, permissionCheckerService, calendarEventsProvider, timeService, smartAlertsRepository, notificationManager, pendingIntentProvider);
  }
}
