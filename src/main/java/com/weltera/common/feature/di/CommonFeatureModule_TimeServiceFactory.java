/*
 * Provides TimeService from CommonFeatureModule.INSTANCE with no inputs. create() returns the one
 * factory kept in InstanceHolder.
 */
package com.weltera.common.feature.di;

import time.TimeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonFeatureModule_TimeServiceFactory implements Factory<TimeService> {
  @Override
  public TimeService get() {
    return timeService();
  }

  public static CommonFeatureModule_TimeServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeService timeService() {
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.timeService());
  }

  private static final class InstanceHolder {
    /**
     * This instance is created when InstanceHolder is first touched, which happens on the first
     * create() call.
     */
    private static final CommonFeatureModule_TimeServiceFactory INSTANCE = new CommonFeatureModule_TimeServiceFactory();
  }
}
