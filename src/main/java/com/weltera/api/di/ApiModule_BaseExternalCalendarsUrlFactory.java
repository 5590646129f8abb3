/*
 * Produces the external calendars base URL string by passing an injected base URL string to
 * ApiModule.INSTANCE.baseExternalCalendarsUrl.
 */
package com.weltera.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_BaseExternalCalendarsUrlFactory implements Factory<String> {
  private final Provider<String> baseUrlProvider;

  public ApiModule_BaseExternalCalendarsUrlFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public String get() {
    // The base URL is re-read from its provider on each get(), and the module is called again
    // every time.
    return baseExternalCalendarsUrl(baseUrlProvider.get());
  }

  public static ApiModule_BaseExternalCalendarsUrlFactory create(
      Provider<String> baseUrlProvider) {
    return new ApiModule_BaseExternalCalendarsUrlFactory(baseUrlProvider);
  }

  public static String baseExternalCalendarsUrl(String baseUrl) {
    // Throws a NullPointerException if the module returns null, so consumers never see a null URL.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.baseExternalCalendarsUrl(baseUrl));
  }
}
