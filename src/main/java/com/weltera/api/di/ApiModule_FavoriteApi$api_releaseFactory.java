/*
 * Provides the FavoritesApi binding. get() obtains a Retrofit instance from its provider and hands
 * it to favoriteApi$api_release on ApiModule.INSTANCE, the module's singleton object, which builds
 * the API.
 */
package com.weltera.api.di;

import com.weltera.api.network.FavoritesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_FavoriteApi$api_releaseFactory implements Factory<FavoritesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_FavoriteApi$api_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoritesApi get() {
    return favoriteApi$api_release(retrofitProvider.get());
  }

  public static ApiModule_FavoriteApi$api_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_FavoriteApi$api_releaseFactory(retrofitProvider);
  }

  public static FavoritesApi favoriteApi$api_release(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null API fails here at injection instead of later at first use.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.favoriteApi$api_release(retrofit));
  }
}
