/*
 * Supplies the LoggerService from CommonFeatureModule.INSTANCE.firebaseLoggerService with no
 * dependencies. create() returns the one factory stored in InstanceHolder.
 */
package com.weltera.common.feature.di;

import com.weltera.common.feature.services.log.LoggerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonFeatureModule_FirebaseLoggerServiceFactory implements Factory<LoggerService> {
  @Override
  public LoggerService get() {
    // Each call goes back to the module, so any sharing of the logger depends on the module or on
    // the binding's scope.
    return firebaseLoggerService();
  }

  public static CommonFeatureModule_FirebaseLoggerServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoggerService firebaseLoggerService() {
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.firebaseLoggerService());
  }

  private static final class InstanceHolder {
    private static final CommonFeatureModule_FirebaseLoggerServiceFactory INSTANCE = new CommonFeatureModule_FirebaseLoggerServiceFactory();
  }
}
