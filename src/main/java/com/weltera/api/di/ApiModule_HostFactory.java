/*
 * Supplies the host string from ApiModule.INSTANCE.host, which takes no inputs.
 */
package com.weltera.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_HostFactory implements Factory<String> {
  @Override
  public String get() {
    return host();
  }

  public static ApiModule_HostFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String host() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.host());
  }

  private static final class InstanceHolder {
    /**
     * A single stateless instance, created the first time create() runs, serves every caller.
     */
    private static final ApiModule_HostFactory INSTANCE = new ApiModule_HostFactory();
  }
}
