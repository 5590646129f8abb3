/*
 * Supplies the PermissionManager for an activity-level graph. get() takes the current Activity
 * from activityProvider and passes it to
 * CommonFeatureActivityModule.INSTANCE.permissionRequesterService, whose result must be non-null.
 */
package com.weltera.common.feature.di;

import android.app.Activity;

import app.healthconnect.PermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonFeatureActivityModule_PermissionRequesterServiceFactory implements Factory<PermissionManager> {
  /**
   * The manager is built around an Activity, so this binding must come from a graph that has one.
   * A graph that holds only a Context cannot satisfy it.
   */
  private final Provider<Activity> activityProvider;

  public CommonFeatureActivityModule_PermissionRequesterServiceFactory(
      Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PermissionManager get() {
    return permissionRequesterService(activityProvider.get());
  }

  public static CommonFeatureActivityModule_PermissionRequesterServiceFactory create(
      Provider<Activity> activityProvider) {
    return new CommonFeatureActivityModule_PermissionRequesterServiceFactory(activityProvider);
  }

  public static PermissionManager permissionRequesterService(Activity activity) {
    return Preconditions.checkNotNullFromProvides(CommonFeatureActivityModule.INSTANCE.permissionRequesterService(activity));
  }
}
