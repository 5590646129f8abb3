/*
 * Produces the base API URL string by passing an injected base URL string to
 * ApiModule.INSTANCE.baseApiUrl.
 */
package com.weltera.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_BaseApiUrlFactory implements Factory<String> {
  private final Provider<String> baseUrlProvider;

  public ApiModule_BaseApiUrlFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public String get() {
    // The input string is read from its provider on each call, so a changed upstream value shows
    // up on the next get().
    return baseApiUrl(baseUrlProvider.get());
  }

  public static ApiModule_BaseApiUrlFactory create(Provider<String> baseUrlProvider) {
    return new ApiModule_BaseApiUrlFactory(baseUrlProvider);
  }

  public static String baseApiUrl(String baseUrl) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.baseApiUrl(baseUrl));
  }
}
