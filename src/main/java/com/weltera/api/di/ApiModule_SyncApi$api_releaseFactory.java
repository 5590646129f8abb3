/*
 * Supplies SyncApi by taking a Retrofit from its provider and handing it to
 * ApiModule.INSTANCE.syncApi$api_release, refusing a null result.
 */
package com.weltera.api.di;

import com.weltera.api.network.SyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_SyncApi$api_releaseFactory implements Factory<SyncApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_SyncApi$api_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SyncApi get() {
    // The Retrofit is re-fetched on each get(), and nothing is kept between calls.
    return syncApi$api_release(retrofitProvider.get());
  }

  public static ApiModule_SyncApi$api_releaseFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_SyncApi$api_releaseFactory(retrofitProvider);
  }

  public static SyncApi syncApi$api_release(Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.syncApi$api_release(retrofit));
  }
}
