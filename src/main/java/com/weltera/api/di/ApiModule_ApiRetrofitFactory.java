/*
 * Builds a Retrofit for the API calls by taking a base URL string, an OkHttpClient and a Moshi
 * from its providers and handing them to ApiModule.INSTANCE.apiRetrofit.
 */
package com.weltera.api.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ApiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public ApiModule_ApiRetrofitFactory(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() asks all three providers again and calls the module anew, and nothing is stored
    // here, so whether callers share one Retrofit depends on how this factory is wrapped.
    return apiRetrofit(baseUrlProvider.get(), okHttpClientProvider.get(), moshiProvider.get());
  }

  public static ApiModule_ApiRetrofitFactory create(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new ApiModule_ApiRetrofitFactory(baseUrlProvider, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit apiRetrofit(String baseUrl, OkHttpClient okHttpClient, Moshi moshi) {
    // Dagger's Preconditions check throws a NullPointerException if the module returns null, so no
    // caller ever receives a null Retrofit.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.apiRetrofit(baseUrl, okHttpClient, moshi));
  }
}
