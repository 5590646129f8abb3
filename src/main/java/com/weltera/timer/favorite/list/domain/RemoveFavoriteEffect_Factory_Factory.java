/*
 * Builds RemoveFavoriteEffect.Factory objects for Dagger from a favorite repository, a favorites
 * API client, a dispatcher provider and two message strings. The providers given to create() or
 * the constructor are kept until get() runs. get() reads each provider once and passes the values
 * to newInstance(). newInstance() calls the constructor directly and can be used without any
 * providers.
 */
package com.weltera.timer.favorite.list.domain;

import com.weltera.api.clients.favorites.FavoritesApiClient;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.FavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveFavoriteEffect_Factory_Factory implements Factory<RemoveFavoriteEffect.Factory> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<FavoritesApiClient> favoritesApiClientProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * The offline and general messages are both Provider<String>, so the compiler cannot catch them
   * being swapped. Their order in the constructor, create(), get() and newInstance() must match
   * the order in RemoveFavoriteEffect.Factory's constructor.
   */
  private final Provider<String> offlineErrorMessageProvider;

  private final Provider<String> generalErrorMessageProvider;

  public RemoveFavoriteEffect_Factory_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<FavoritesApiClient> favoritesApiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<String> offlineErrorMessageProvider,
      Provider<String> generalErrorMessageProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.favoritesApiClientProvider = favoritesApiClientProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.offlineErrorMessageProvider = offlineErrorMessageProvider;
    this.generalErrorMessageProvider = generalErrorMessageProvider;
  }

  @Override
  public RemoveFavoriteEffect.Factory get() {
    // Nothing is cached here: each call builds a new RemoveFavoriteEffect.Factory from freshly
    // resolved provider values.
    return newInstance(favoriteRepositoryProvider.get(), favoritesApiClientProvider.get(), dispatcherProvider.get(), offlineErrorMessageProvider.get(), generalErrorMessageProvider.get());
  }

  public static RemoveFavoriteEffect_Factory_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<FavoritesApiClient> favoritesApiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<String> offlineErrorMessageProvider,
      Provider<String> generalErrorMessageProvider) {
    return new RemoveFavoriteEffect_Factory_Factory(favoriteRepositoryProvider, favoritesApiClientProvider, dispatcherProvider, offlineErrorMessageProvider, generalErrorMessageProvider);
  }

  public static RemoveFavoriteEffect.Factory newInstance(FavoriteRepository favoriteRepository,
      FavoritesApiClient favoritesApiClient, DispatcherProvider dispatcherProvider,
      String offlineErrorMessage, String generalErrorMessage) {
    return new RemoveFavoriteEffect.Factory(favoriteRepository, favoritesApiClient, dispatcherProvider, offlineErrorMessage, generalErrorMessage);
  }
}
