/*
 * Supplies a Retrofit instance on demand. It takes a base URL, an OkHttpClient, a SyncInterceptor
 * and a Moshi from its four providers and hands them to ApiModule.INSTANCE.syncRetrofit. The
 * static syncRetrofit method does the same build from plain values. A null result from the module
 * is rejected rather than returned.
 */
package com.weltera.api.di;

import com.squareup.moshi.Moshi;
import com.weltera.api.network.interceptors.SyncInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_SyncRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SyncInterceptor> syncInterceptorProvider;

  private final Provider<Moshi> moshiProvider;

  public ApiModule_SyncRetrofitFactory(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SyncInterceptor> syncInterceptorProvider, Provider<Moshi> moshiProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.syncInterceptorProvider = syncInterceptorProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here, so each call fetches all four dependencies again and invokes the
    // module method again.
    return syncRetrofit(baseUrlProvider.get(), okHttpClientProvider.get(), syncInterceptorProvider.get(), moshiProvider.get());
  }

  public static ApiModule_SyncRetrofitFactory create(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SyncInterceptor> syncInterceptorProvider, Provider<Moshi> moshiProvider) {
    return new ApiModule_SyncRetrofitFactory(baseUrlProvider, okHttpClientProvider, syncInterceptorProvider, moshiProvider);
  }

  public static Retrofit syncRetrofit(String baseUrl, OkHttpClient okHttpClient,
      SyncInterceptor syncInterceptor, Moshi moshi) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null Retrofit from this path.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.syncRetrofit(baseUrl, okHttpClient, syncInterceptor, moshi));
  }
}
