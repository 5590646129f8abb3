/*
 * Provides the single AnalyticsService binding. It hands both a FirebaseAnalyticsService and a
 * HeapAnalyticsService to CommonFeatureModule.INSTANCE.analyticsService, which decides how the two
 * become one instance. Callers of this factory receive them behind the one interface.
 */
package com.weltera.common.feature.di;

import com.weltera.common.feature.services.analytics.AnalyticsService;
import com.weltera.common.feature.services.analytics.FirebaseAnalyticsService;
import com.weltera.common.feature.services.analytics.HeapAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonFeatureModule_AnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final Provider<FirebaseAnalyticsService> firebaseAnalyticsServiceProvider;

  private final Provider<HeapAnalyticsService> heapAnalyticsServiceProvider;

  public CommonFeatureModule_AnalyticsServiceFactory(
      Provider<FirebaseAnalyticsService> firebaseAnalyticsServiceProvider,
      Provider<HeapAnalyticsService> heapAnalyticsServiceProvider) {
    this.firebaseAnalyticsServiceProvider = firebaseAnalyticsServiceProvider;
    this.heapAnalyticsServiceProvider = heapAnalyticsServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    // Both providers are resolved before the module is called, on every get(). A failure while
    // building either concrete service therefore stops this binding too.
    return analyticsService(firebaseAnalyticsServiceProvider.get(), heapAnalyticsServiceProvider.get());
  }

  public static CommonFeatureModule_AnalyticsServiceFactory create(
      Provider<FirebaseAnalyticsService> firebaseAnalyticsServiceProvider,
      Provider<HeapAnalyticsService> heapAnalyticsServiceProvider) {
    return new CommonFeatureModule_AnalyticsServiceFactory(firebaseAnalyticsServiceProvider, heapAnalyticsServiceProvider);
  }

  public static AnalyticsService analyticsService(
      FirebaseAnalyticsService firebaseAnalyticsService,
      HeapAnalyticsService heapAnalyticsService) {
    // The parameter order is Firebase first, then Heap. A null result throws.
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.analyticsService(firebaseAnalyticsService, heapAnalyticsService));
  }
}
