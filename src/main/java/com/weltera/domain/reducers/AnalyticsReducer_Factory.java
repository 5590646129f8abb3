/*
 * Builds AnalyticsReducer objects for a Dagger object graph, using an AnalyticsService and a
 * TimeService taken from their providers each time one is requested.
 */
package com.weltera.domain.reducers;

import com.weltera.common.feature.services.analytics.AnalyticsService;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsReducer_Factory implements Factory<AnalyticsReducer> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TimeService> timeServiceProvider;

  public AnalyticsReducer_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TimeService> timeServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  /**
   * Resolves both providers on every call and passes the results to newInstance, so each call
   * yields a new reducer; whether the two services are shared between reducers depends on how
   * their providers behave.
   */
  @Override
  public AnalyticsReducer get() {
    return newInstance(analyticsServiceProvider.get(), timeServiceProvider.get());
  }

  public static AnalyticsReducer_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TimeService> timeServiceProvider) {
    return new AnalyticsReducer_Factory(analyticsServiceProvider, timeServiceProvider);
  }

  /**
   * Static path that needs no providers: it takes the two dependencies already resolved and passes
   * them in the order the AnalyticsReducer constructor expects.
   */
  public static AnalyticsReducer newInstance(AnalyticsService analyticsService,
      TimeService timeService) {
    return new AnalyticsReducer(analyticsService, timeService);
  }
}
