/*
 * Dagger factory that builds a RuntimePermissionRequesterService bound to an AppCompatActivity.
 * get() takes the activity from its provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.weltera.common.services.permissions;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RuntimePermissionRequesterService_Factory implements Factory<RuntimePermissionRequesterService> {
  private final Provider<AppCompatActivity> activityProvider;

  public RuntimePermissionRequesterService_Factory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RuntimePermissionRequesterService get() {
    // The activity is requested on every get(), so each new service wraps whatever activity the
    // provider yields at that moment.
    return newInstance(activityProvider.get());
  }

  public static RuntimePermissionRequesterService_Factory create(
      Provider<AppCompatActivity> activityProvider) {
    return new RuntimePermissionRequesterService_Factory(activityProvider);
  }

  public static RuntimePermissionRequesterService newInstance(AppCompatActivity activity) {
    return new RuntimePermissionRequesterService(activity);
  }
}
