/*
 * Builds AddFavoriteEffect.Factory objects for Dagger from five providers: a favorite repository,
 * a favorites API client, a dispatcher provider and two message strings. create() and the
 * constructor only store the providers. get() reads each provider once per call and passes the
 * values to newInstance(). newInstance() calls the constructor directly, and callers that already
 * hold the dependencies can use it without any providers.
 */
package com.weltera.timer.favorite.add.domain;

import com.weltera.api.clients.favorites.FavoritesApiClient;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.FavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFavoriteEffect_Factory_Factory implements Factory<AddFavoriteEffect.Factory> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<FavoritesApiClient> favoritesApiClientProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Both message providers have the type Provider<String>, so only their position tells them
   * apart. If the offline and general arguments were swapped anywhere in this class, the code
   * would still compile, but each message would land in the other's slot.
   */
  private final Provider<String> offlineErrorMessageProvider;

  private final Provider<String> generalErrorMessageProvider;

  public AddFavoriteEffect_Factory_Factory(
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
  public AddFavoriteEffect.Factory get() {
    // Every call resolves all five providers again and builds a new factory. Whether those values
    // are fresh objects or shared ones depends on the bindings behind the providers, not on this
    // class.
    return newInstance(favoriteRepositoryProvider.get(), favoritesApiClientProvider.get(), dispatcherProvider.get(), offlineErrorMessageProvider.get(), generalErrorMessageProvider.get());
  }

  public static AddFavoriteEffect_Factory_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<FavoritesApiClient> favoritesApiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<String> offlineErrorMessageProvider,
      Provider<String> generalErrorMessageProvider) {
    return new AddFavoriteEffect_Factory_Factory(favoriteRepositoryProvider, favoritesApiClientProvider, dispatcherProvider, offlineErrorMessageProvider, generalErrorMessageProvider);
  }

  public static AddFavoriteEffect.Factory newInstance(FavoriteRepository favoriteRepository,
      FavoritesApiClient favoritesApiClient, DispatcherProvider dispatcherProvider,
      String offlineErrorMessage, String generalErrorMessage) {
    return new AddFavoriteEffect.Factory(favoriteRepository, favoritesApiClient, dispatcherProvider, offlineErrorMessage, generalErrorMessage);
  }
}
