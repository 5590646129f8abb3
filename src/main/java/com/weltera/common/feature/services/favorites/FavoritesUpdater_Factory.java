/*
 * Constructs FavoritesUpdater objects from three dependencies: the favorites API client, the
 * favorite repository and a dispatcher provider. The three providers are captured once in the
 * constructor and resolved only in get(), which passes their current values to newInstance in
 * constructor order.
 */
package com.weltera.common.feature.services.favorites;

import com.weltera.api.clients.favorites.FavoritesApiClient;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.FavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesUpdater_Factory implements Factory<FavoritesUpdater> {
  private final Provider<FavoritesApiClient> favoritesApiClientProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  /**
   * Despite its name this field is a Provider of a DispatcherProvider, so get() unwraps one level
   * to reach the dispatcher provider itself.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public FavoritesUpdater_Factory(Provider<FavoritesApiClient> favoritesApiClientProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.favoritesApiClientProvider = favoritesApiClientProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoritesUpdater get() {
    // The three provider calls run on every get() in left-to-right argument order, so an exception
    // resolving the API client stops before the repository or dispatcher are requested.
    return newInstance(favoritesApiClientProvider.get(), favoriteRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static FavoritesUpdater_Factory create(
      Provider<FavoritesApiClient> favoritesApiClientProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new FavoritesUpdater_Factory(favoritesApiClientProvider, favoriteRepositoryProvider, dispatcherProvider);
  }

  /**
   * The parameter order mirrors the FavoritesUpdater constructor; callers outside Dagger must pass
   * already resolved instances, not providers.
   */
  public static FavoritesUpdater newInstance(FavoritesApiClient favoritesApiClient,
      FavoriteRepository favoriteRepository, DispatcherProvider dispatcherProvider) {
    return new FavoritesUpdater(favoritesApiClient, favoriteRepository, dispatcherProvider);
  }
}
