/*
 * Supplies SetAnalyticsIdEffect.Factory objects wrapping an AnalyticsService: the constructor and
 * create only store the provider, and get() resolves the service and then calls newInstance, which
 * constructs the Factory directly.
 */
package com.weltera.common.feature.domain;

import com.weltera.common.feature.services.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetAnalyticsIdEffect_Factory_Factory implements Factory<SetAnalyticsIdEffect.Factory> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SetAnalyticsIdEffect_Factory_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SetAnalyticsIdEffect.Factory get() {
    // Each call resolves the provider again and returns a new Factory; whether the
    // AnalyticsService is shared between calls depends on how that provider is scoped.
    return newInstance(analyticsServiceProvider.get());
  }

  public static SetAnalyticsIdEffect_Factory_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SetAnalyticsIdEffect_Factory_Factory(analyticsServiceProvider);
  }

  public static SetAnalyticsIdEffect.Factory newInstance(AnalyticsService analyticsService) {
    return new SetAnalyticsIdEffect.Factory(analyticsService);
  }
}
