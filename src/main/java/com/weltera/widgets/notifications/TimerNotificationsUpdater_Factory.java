/*
 * Creates TimerNotificationsUpdater from four dependencies held as providers: the general and
 * widget repositories, the notification manager and the notification service. get resolves the
 * providers in that order on every call and forwards them to newInstance, which calls the
 * constructor. create builds the factory from the four providers.
 */
package com.weltera.widgets.notifications;

import android.app.NotificationManager;

import com.weltera.common.services.notifications.NotificationService;
import com.weltera.repository.Repository;
import com.weltera.repository.WidgetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimerNotificationsUpdater_Factory implements Factory<TimerNotificationsUpdater> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  public TimerNotificationsUpdater_Factory(Provider<Repository> repositoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationService> notificationServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public TimerNotificationsUpdater get() {
    // Each call constructs a new TimerNotificationsUpdater; this factory keeps no instance between
    // calls. Because arguments are evaluated left to right, a failing repository provider prevents
    // the notification providers from being asked.
    return newInstance(repositoryProvider.get(), widgetRepositoryProvider.get(), notificationManagerProvider.get(), notificationServiceProvider.get());
  }

  public static TimerNotificationsUpdater_Factory create(
      Provider<Repository> repositoryProvider, Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationService> notificationServiceProvider) {
    return new TimerNotificationsUpdater_Factory(repositoryProvider, widgetRepositoryProvider, notificationManagerProvider, notificationServiceProvider);
  }

  public static TimerNotificationsUpdater newInstance(Repository repository,
      WidgetRepository widgetRepository, NotificationManager notificationManager,
      NotificationService notificationService) {
    return new TimerNotificationsUpdater(repository, widgetRepository, notificationManager, notificationService);
  }
}
