/*
 * Supplies HeapAnalyticsService objects to Dagger. The service takes no dependencies, so create()
 * returns one shared factory and each get() constructs a new service.
 */
package com.weltera.common.feature.services.analytics;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HeapAnalyticsService_Factory implements Factory<HeapAnalyticsService> {
  @Override
  public HeapAnalyticsService get() {
    return newInstance();
  }

  public static HeapAnalyticsService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HeapAnalyticsService newInstance() {
    return new HeapAnalyticsService();
  }

  // Lazy holder: INSTANCE is created on the first create() call.
  private static final class InstanceHolder {
    private static final HeapAnalyticsService_Factory INSTANCE = new HeapAnalyticsService_Factory();
  }
}
