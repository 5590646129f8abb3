/*
 * Hands Dagger the module's IntercomApi through one stateless factory. Unlike the other two
 * factories here, every get() returns the same NoOpIntercom, because the module method returns
 * that value rather than building one.
 */
package com.weltera.common.feature.di;

import app.messaging.IntercomApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger's factory for CommonFeatureModule.intercomApi(), in the form its processor gives it.
 */
public final class CommonFeatureModule_IntercomApiFactory implements Factory<IntercomApi> {
  @Override
  public IntercomApi get() {
    return intercomApi();
  }

  public static CommonFeatureModule_IntercomApiFactory create() {
    // The holder builds the factory on the first create().
    return InstanceHolder.INSTANCE;
  }

  public static IntercomApi intercomApi() {
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.intercomApi());
  }

  private static final class InstanceHolder {
    private static final CommonFeatureModule_IntercomApiFactory INSTANCE = new CommonFeatureModule_IntercomApiFactory();
  }
}
