/*
 * Dagger factory for NotificationService. get() pulls a Context and a NotificationManager from
 * their providers and passes them, in that order, to newInstance, which calls the constructor. The
 * static create() is the entry point that wraps two providers in a new factory.
 */
package com.weltera.common.services.notifications;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationService_Factory implements Factory<NotificationService> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationService_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationService get() {
    // Both providers are queried on every call, context first, and a new service is built each
    // time.
    return newInstance(contextProvider.get(), notificationManagerProvider.get());
  }

  public static NotificationService_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationService_Factory(contextProvider, notificationManagerProvider);
  }

  public static NotificationService newInstance(Context context,
      NotificationManager notificationManager) {
    return new NotificationService(context, notificationManager);
  }
}
