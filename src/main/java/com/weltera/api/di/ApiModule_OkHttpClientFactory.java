/*
 * Builds the OkHttpClient by taking a user-agent interceptor, an auth interceptor and a
 * status-level collector interceptor from their providers and passing them to
 * ApiModule.INSTANCE.okHttpClient. The Retrofit factories here take an OkHttpClient provider,
 * which this factory can feed.
 */
package com.weltera.api.di;

import com.weltera.api.network.interceptors.AuthInterceptor;
import com.weltera.api.network.interceptors.StatusLevelCollectorInterceptor;
import com.weltera.api.network.interceptors.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Each of the three interceptor providers is asked once per get(), and nothing is kept between
   * calls.
   */
  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<StatusLevelCollectorInterceptor> statusLevelCollectorInterceptorProvider;

  public ApiModule_OkHttpClientFactory(Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<StatusLevelCollectorInterceptor> statusLevelCollectorInterceptorProvider) {
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.statusLevelCollectorInterceptorProvider = statusLevelCollectorInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so the user-agent interceptor is obtained first,
    // then the auth interceptor, then the status-level collector. The order in which the
    // interceptors sit on the client is set by the module, not by this call.
    return okHttpClient(userAgentInterceptorProvider.get(), authInterceptorProvider.get(), statusLevelCollectorInterceptorProvider.get());
  }

  public static ApiModule_OkHttpClientFactory create(
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<StatusLevelCollectorInterceptor> statusLevelCollectorInterceptorProvider) {
    // Takes providers rather than instances, so no interceptor is built until get() runs.
    return new ApiModule_OkHttpClientFactory(userAgentInterceptorProvider, authInterceptorProvider, statusLevelCollectorInterceptorProvider);
  }

  public static OkHttpClient okHttpClient(UserAgentInterceptor userAgentInterceptor,
      AuthInterceptor authInterceptor, StatusLevelCollectorInterceptor statusLevelCollectorInterceptor) {
    // Dagger's Preconditions check throws a NullPointerException if the module returns null, so a
    // client is never handed on as null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.okHttpClient(userAgentInterceptor, authInterceptor, statusLevelCollectorInterceptor));
  }
}
