/*
 * Builds TimerNotificationsWorker instances by combining two per-call arguments, the Context and
 * WorkerParameters, with four dependencies drawn from injected Providers. The providers are stored
 * once at construction. Each get call asks all four for a value and passes everything to
 * newInstance, which calls the worker constructor directly.
 */
package com.weltera.widgets.notifications;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.weltera.common.services.notifications.NotificationService;
import com.weltera.repository.Repository;
import com.weltera.repository.WidgetRepository;

import javax.inject.Provider;

public final class TimerNotificationsWorker_Factory {
  private final Provider<Repository> repositoryProvider;

  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  public TimerNotificationsWorker_Factory(Provider<Repository> repositoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationService> notificationServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  public TimerNotificationsWorker get(Context context, WorkerParameters workerParams) {
    // The providers are queried on every call, so whether two workers share a Repository or
    // another dependency depends on how each Provider was bound.
    return newInstance(context, workerParams, repositoryProvider.get(), widgetRepositoryProvider.get(), notificationManagerProvider.get(), notificationServiceProvider.get());
  }

  public static TimerNotificationsWorker_Factory create(
      Provider<Repository> repositoryProvider, Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationService> notificationServiceProvider) {
    // Static counterpart to the constructor, for wiring the factory from existing providers.
    return new TimerNotificationsWorker_Factory(repositoryProvider, widgetRepositoryProvider, notificationManagerProvider, notificationServiceProvider);
  }

  public static TimerNotificationsWorker newInstance(Context context, WorkerParameters workerParams,
      Repository repository, WidgetRepository widgetRepository,
      NotificationManager notificationManager, NotificationService notificationService) {
    // Argument order must match the TimerNotificationsWorker constructor: context, parameters,
    // repository, widget repository, notification manager, notification service.
    return new TimerNotificationsWorker(context, workerParams, repository, widgetRepository, notificationManager, notificationService);
  }
}
