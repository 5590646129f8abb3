/*
 * Supplies SyncInterceptor objects that need no dependencies, through a factory that is itself a
 * lazily created shared instance.
 */
package com.weltera.api.network.interceptors;

import dagger.internal.Factory;

public final class SyncInterceptor_Factory implements Factory<SyncInterceptor> {
  @Override
  public SyncInterceptor get() {
    // Returns a new interceptor on each call; only the factory is shared.
    return newInstance();
  }

  public static SyncInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SyncInterceptor newInstance() {
    return new SyncInterceptor();
  }

  private static final class InstanceHolder {
    private static final SyncInterceptor_Factory INSTANCE = new SyncInterceptor_Factory();
  }
}
