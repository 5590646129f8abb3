/*
 * Builds the Retrofit for reports calls from an injected base URL string, OkHttpClient and Moshi
 * via ApiModule.INSTANCE.reportsRetrofit. It has the same shape as the API and external calendars
 * Retrofit factories and differs only in the module method it calls.
 */
package com.weltera.api.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ReportsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public ApiModule_ReportsRetrofitFactory(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() re-reads all three providers, in argument order (URL, client, Moshi), and calls
    // the module again.
    return reportsRetrofit(baseUrlProvider.get(), okHttpClientProvider.get(), moshiProvider.get());
  }

  public static ApiModule_ReportsRetrofitFactory create(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new ApiModule_ReportsRetrofitFactory(baseUrlProvider, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit reportsRetrofit(String baseUrl, OkHttpClient okHttpClient, Moshi moshi) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.reportsRetrofit(baseUrl, okHttpClient, moshi));
  }
}
