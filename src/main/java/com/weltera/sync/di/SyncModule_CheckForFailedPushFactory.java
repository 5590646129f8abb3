/*
 * Builds the failed-push SyncSequenceListener for the dependency graph. It holds one provider for
 * each of five dependencies. get() pulls a value from each provider and passes them, in order, to
 * the static checkForFailedPush, which calls SyncModule.INSTANCE.checkForFailedPush and rejects a
 * null result. Because that method is static, the component can also build the listener without
 * creating a factory.
 */
package com.weltera.sync.di;

import android.app.NotificationManager;
import android.content.Context;
import com.weltera.common.services.notifications.NotificationService;
import com.weltera.common.services.permissions.PermissionCheckerService;
import com.weltera.database.TogglDatabase;
import com.weltera.sync.sequence.SyncSequenceListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates the failed-push check, a SyncSequenceListener, by delegating to SyncModule.
 */
public final class SyncModule_CheckForFailedPushFactory implements Factory<SyncSequenceListener> {
  private final Provider<Context> contextProvider;

  private final Provider<TogglDatabase> databaseProvider;

  private final Provider<PermissionCheckerService> permissionCheckerProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public SyncModule_CheckForFailedPushFactory(Provider<Context> contextProvider,
      Provider<TogglDatabase> databaseProvider,
      Provider<PermissionCheckerService> permissionCheckerProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.notificationServiceProvider = notificationServiceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public SyncSequenceListener get() {
    // Every get() asks all five providers again and returns whatever the module builds. Nothing is
    // cached at this level.
    return checkForFailedPush(contextProvider.get(), databaseProvider.get(), permissionCheckerProvider.get(), notificationServiceProvider.get(), notificationManagerProvider.get());
  }

  /**
   * This only stores the providers; no dependency is requested until get() runs.
   */
  public static SyncModule_CheckForFailedPushFactory create(Provider<Context> contextProvider,
      Provider<TogglDatabase> databaseProvider,
      Provider<PermissionCheckerService> permissionCheckerProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new SyncModule_CheckForFailedPushFactory(contextProvider, databaseProvider, permissionCheckerProvider, notificationServiceProvider, notificationManagerProvider);
  }

  public static SyncSequenceListener checkForFailedPush(Context context, TogglDatabase database,
      PermissionCheckerService permissionChecker, NotificationService notificationService,
      NotificationManager notificationManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null listener.
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.checkForFailedPush(context, database, permissionChecker, notificationService, notificationManager));
  }
}
