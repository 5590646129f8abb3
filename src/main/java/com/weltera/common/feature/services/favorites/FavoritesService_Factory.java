/*
 * Builds a FavoritesService for Dagger from a WorkManagerProvider; get() resolves the provider on
 * each call and constructs a new service, with no caching in this class.
 */
package com.weltera.common.feature.services.favorites;

import com.weltera.common.providers.WorkManagerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesService_Factory implements Factory<FavoritesService> {
  private final Provider<WorkManagerProvider> workManagerProvider;

  public FavoritesService_Factory(Provider<WorkManagerProvider> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public FavoritesService get() {
    return newInstance(workManagerProvider.get());
  }

  public static FavoritesService_Factory create(
      Provider<WorkManagerProvider> workManagerProvider) {
    return new FavoritesService_Factory(workManagerProvider);
  }

  /**
   * Static so other factories or tests can construct the service straight from a
   * WorkManagerProvider they already hold, bypassing the provider.
   */
  public static FavoritesService newInstance(WorkManagerProvider workManagerProvider) {
    return new FavoritesService(workManagerProvider);
  }
}
