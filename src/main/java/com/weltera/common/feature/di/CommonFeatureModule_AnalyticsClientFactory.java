/*
 * Hands Dagger the module's AnalyticsClient through one stateless factory that every caller
 * shares; each get() asks the module again, so every request receives a new NoOpAnalyticsTracker.
 */
package com.weltera.common.feature.di;

import app.messaging.AnalyticsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger's factory for CommonFeatureModule.analyticsClient(), in the form its processor gives it.
 */
public final class CommonFeatureModule_AnalyticsClientFactory implements Factory<AnalyticsClient> {
  @Override
  public AnalyticsClient get() {
    return analyticsClient();
  }

  public static CommonFeatureModule_AnalyticsClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsClient analyticsClient() {
    // Throws at once if the module method returns null, because the binding is not nullable.
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.analyticsClient());
  }

  private static final class InstanceHolder {
    private static final CommonFeatureModule_AnalyticsClientFactory INSTANCE = new CommonFeatureModule_AnalyticsClientFactory();
  }
}
