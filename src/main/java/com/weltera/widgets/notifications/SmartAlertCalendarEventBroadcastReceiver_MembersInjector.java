/*
 * Fills three fields of an existing SmartAlertCalendarEventBroadcastReceiver: the notification
 * service, the notification manager and the smart alerts repository. injectMembers resolves each
 * provider and hands the value to a static setter that assigns the field directly, so those fields
 * must be accessible from this package. The static setters can also be called on their own to set
 * one field without going through the providers. create builds an injector from three providers.
 */
package com.weltera.widgets.notifications;

import android.app.NotificationManager;

import com.weltera.common.services.notifications.NotificationService;
import com.weltera.repository.SmartAlertsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SmartAlertCalendarEventBroadcastReceiver_MembersInjector implements MembersInjector<SmartAlertCalendarEventBroadcastReceiver> {
  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<SmartAlertsRepository> smartAlertsRepositoryProvider;

  public SmartAlertCalendarEventBroadcastReceiver_MembersInjector(
      Provider<NotificationService> notificationServiceProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SmartAlertsRepository> smartAlertsRepositoryProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.smartAlertsRepositoryProvider = smartAlertsRepositoryProvider;
  }

  public static MembersInjector<SmartAlertCalendarEventBroadcastReceiver> create(
      Provider<NotificationService> notificationServiceProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SmartAlertsRepository> smartAlertsRepositoryProvider) {
    return new SmartAlertCalendarEventBroadcastReceiver_MembersInjector(notificationServiceProvider, notificationManagerProvider, smartAlertsRepositoryProvider);
  }

  @Override
  public void injectMembers(SmartAlertCalendarEventBroadcastReceiver instance) {
    // Fields are set in a fixed order: service, then manager, then repository. Each provider is
    // resolved once per call, so injecting the same receiver twice replaces all three values.
    injectNotificationService(instance, notificationServiceProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectSmartAlertsRepository(instance, smartAlertsRepositoryProvider.get());
  }

  /**
   * The annotation records which receiver field this setter writes, so its string must keep naming
   * that field if the field is renamed.
   */
  @InjectedFieldSignature("com.weltera.widgets.notifications.SmartAlertCalendarEventBroadcastReceiver.notificationService")
  public static void injectNotificationService(
      SmartAlertCalendarEventBroadcastReceiver instance, NotificationService notificationService) {
    instance.notificationService = notificationService;
  }

  @InjectedFieldSignature("com.weltera.widgets.notifications.SmartAlertCalendarEventBroadcastReceiver.notificationManager")
  public static void injectNotificationManager(
      SmartAlertCalendarEventBroadcastReceiver instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  @InjectedFieldSignature("com.weltera.widgets.notifications.SmartAlertCalendarEventBroadcastReceiver.smartAlertsRepository")
  public static void injectSmartAlertsRepository(
      SmartAlertCalendarEventBroadcastReceiver instance,
      SmartAlertsRepository smartAlertsRepository) {
    instance.smartAlertsRepository = smartAlertsRepository;
  }
}
