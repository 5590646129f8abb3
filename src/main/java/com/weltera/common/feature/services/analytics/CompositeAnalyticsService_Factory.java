/*
 * Wraps a provided array of AnalyticsService instances in a CompositeAnalyticsService. get()
 * fetches the array from the provider on every call and hands it to newInstance.
 */
package com.weltera.common.feature.services.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CompositeAnalyticsService_Factory implements Factory<CompositeAnalyticsService> {
  private final Provider<AnalyticsService[]> analyticsServicesProvider;

  public CompositeAnalyticsService_Factory(
      Provider<AnalyticsService[]> analyticsServicesProvider) {
    this.analyticsServicesProvider = analyticsServicesProvider;
  }

  @Override
  public CompositeAnalyticsService get() {
    return newInstance(analyticsServicesProvider.get());
  }

  public static CompositeAnalyticsService_Factory create(
      Provider<AnalyticsService[]> analyticsServicesProvider) {
    return new CompositeAnalyticsService_Factory(analyticsServicesProvider);
  }

  // Java passes an existing array to this varargs parameter as-is rather than wrapping it, so
  // get() forwards the provider's array unchanged. An empty array arrives as zero services.
  public static CompositeAnalyticsService newInstance(AnalyticsService... analyticsServices) {
    return new CompositeAnalyticsService(analyticsServices);
  }
}
