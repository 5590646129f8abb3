/*
 * Supplies the sync base URL string from ApiModule.INSTANCE.baseSyncUrl, which takes no inputs.
 */
package com.weltera.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_BaseSyncUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return baseSyncUrl();
  }

  public static ApiModule_BaseSyncUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String baseSyncUrl() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.baseSyncUrl());
  }

  private static final class InstanceHolder {
    /**
     * With no state to hold, a single lazily created instance is shared, and JVM class
     * initialization makes its creation thread-safe.
     */
    private static final ApiModule_BaseSyncUrlFactory INSTANCE = new ApiModule_BaseSyncUrlFactory();
  }
}
