/*
 * Supplies the base endpoint URL string from ApiModule.INSTANCE.baseEndpointUrl, which needs no
 * inputs.
 */
package com.weltera.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_BaseEndpointUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return baseEndpointUrl();
  }

  public static ApiModule_BaseEndpointUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String baseEndpointUrl() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.baseEndpointUrl());
  }

  private static final class InstanceHolder {
    /**
     * The class has no state, so one instance serves every caller; the holder class creates it
     * when create() first runs, and JVM class initialization makes that thread-safe.
     */
    private static final ApiModule_BaseEndpointUrlFactory INSTANCE = new ApiModule_BaseEndpointUrlFactory();
  }
}
