/*
 * Supplies RetrofitFavoritesApiClient instances to Dagger: each get() call takes whatever
 * FavoritesApi the provider returns and wraps it in a new client.
 */
package com.weltera.api.clients.favorites;

import com.weltera.api.network.FavoritesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitFavoritesApiClient_Factory implements Factory<RetrofitFavoritesApiClient> {
  private final Provider<FavoritesApi> favoritesApiProvider;

  public RetrofitFavoritesApiClient_Factory(Provider<FavoritesApi> favoritesApiProvider) {
    this.favoritesApiProvider = favoritesApiProvider;
  }

  @Override
  public RetrofitFavoritesApiClient get() {
    return newInstance(favoritesApiProvider.get());
  }

  /**
   * create wires in the provider, while newInstance lets callers that already hold a FavoritesApi
   * build the client directly.
   */
  public static RetrofitFavoritesApiClient_Factory create(
      Provider<FavoritesApi> favoritesApiProvider) {
    return new RetrofitFavoritesApiClient_Factory(favoritesApiProvider);
  }

  public static RetrofitFavoritesApiClient newInstance(FavoritesApi favoritesApi) {
    return new RetrofitFavoritesApiClient(favoritesApi);
  }
}
