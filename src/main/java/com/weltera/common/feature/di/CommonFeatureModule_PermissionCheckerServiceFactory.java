/*
 * Provides the PermissionCheckerService from a Context. Construction is delegated to
 * CommonFeatureModule.INSTANCE.permissionCheckerService, and a null result is rejected.
 */
package com.weltera.common.feature.di;

import android.content.Context;

import com.weltera.common.services.permissions.PermissionCheckerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonFeatureModule_PermissionCheckerServiceFactory implements Factory<PermissionCheckerService> {
  /**
   * Unlike the activity-level PermissionManager factory, this one needs only a Context, so it can
   * be resolved in a graph without an Activity.
   */
  private final Provider<Context> contextProvider;

  public CommonFeatureModule_PermissionCheckerServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionCheckerService get() {
    // The Context is fetched anew on each call.
    return permissionCheckerService(contextProvider.get());
  }

  public static CommonFeatureModule_PermissionCheckerServiceFactory create(
      Provider<Context> contextProvider) {
    return new CommonFeatureModule_PermissionCheckerServiceFactory(contextProvider);
  }

  public static PermissionCheckerService permissionCheckerService(Context context) {
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.permissionCheckerService(context));
  }
}
