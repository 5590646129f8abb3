/*
 * Produces the reports base URL string by handing an injected base URL string to
 * ApiModule.INSTANCE.baseReportsUrl.
 */
package com.weltera.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_BaseReportsUrlFactory implements Factory<String> {
  private final Provider<String> baseUrlProvider;

  public ApiModule_BaseReportsUrlFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public String get() {
    // Nothing is stored: each get() re-reads the input and calls the module again.
    return baseReportsUrl(baseUrlProvider.get());
  }

  public static ApiModule_BaseReportsUrlFactory create(Provider<String> baseUrlProvider) {
    return new ApiModule_BaseReportsUrlFactory(baseUrlProvider);
  }

  public static String baseReportsUrl(String baseUrl) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.baseReportsUrl(baseUrl));
  }
}
