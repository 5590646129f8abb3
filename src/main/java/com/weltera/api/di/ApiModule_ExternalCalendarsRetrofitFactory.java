/*
 * Builds the Retrofit for external calendar calls from an injected base URL string, OkHttpClient
 * and Moshi via ApiModule.INSTANCE.externalCalendarsRetrofit. Its shape matches the API and
 * reports Retrofit factories; it differs only in the module method it calls.
 */
package com.weltera.api.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ExternalCalendarsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public ApiModule_ExternalCalendarsRetrofitFactory(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Each call asks all three providers again, and Java evaluates the arguments left to right, so
    // the base URL is fetched first, then the client, then Moshi.
    return externalCalendarsRetrofit(baseUrlProvider.get(), okHttpClientProvider.get(), moshiProvider.get());
  }

  public static ApiModule_ExternalCalendarsRetrofitFactory create(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new ApiModule_ExternalCalendarsRetrofitFactory(baseUrlProvider, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit externalCalendarsRetrofit(String baseUrl, OkHttpClient okHttpClient,
      Moshi moshi) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.externalCalendarsRetrofit(baseUrl, okHttpClient, moshi));
  }
}
