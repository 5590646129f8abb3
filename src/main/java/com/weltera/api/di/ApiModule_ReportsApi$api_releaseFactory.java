/*
 * Supplies ReportsApi by handing a Retrofit from its provider to
 * ApiModule.INSTANCE.reportsApi$api_release and rejecting a null result.
 */
package com.weltera.api.di;

import com.weltera.api.network.ReportsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ReportsApi$api_releaseFactory implements Factory<ReportsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ReportsApi$api_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReportsApi get() {
    // Whichever Retrofit binding feeds retrofitProvider is the one the module receives, and it is
    // fetched again on every get().
    return reportsApi$api_release(retrofitProvider.get());
  }

  public static ApiModule_ReportsApi$api_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ReportsApi$api_releaseFactory(retrofitProvider);
  }

  public static ReportsApi reportsApi$api_release(Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.reportsApi$api_release(retrofit));
  }
}
