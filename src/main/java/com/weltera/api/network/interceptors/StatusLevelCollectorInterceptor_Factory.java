/*
 * Creates a StatusLevelCollectorInterceptor around an ApiStatusLevelRecorder taken from its
 * provider. get fetches the recorder and passes it to newInstance, which calls the constructor.
 * create wraps a given provider in a new factory.
 */
package com.weltera.api.network.interceptors;

import com.weltera.api.ApiStatusLevelRecorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusLevelCollectorInterceptor_Factory implements Factory<StatusLevelCollectorInterceptor> {
  private final Provider<ApiStatusLevelRecorder> apiStatusLevelRecorderProvider;

  public StatusLevelCollectorInterceptor_Factory(
      Provider<ApiStatusLevelRecorder> apiStatusLevelRecorderProvider) {
    this.apiStatusLevelRecorderProvider = apiStatusLevelRecorderProvider;
  }

  @Override
  public StatusLevelCollectorInterceptor get() {
    // The recorder is fetched on every call, so interceptors share one recorder only if the
    // provider returns the same object each time.
    return newInstance(apiStatusLevelRecorderProvider.get());
  }

  public static StatusLevelCollectorInterceptor_Factory create(
      Provider<ApiStatusLevelRecorder> apiStatusLevelRecorderProvider) {
    return new StatusLevelCollectorInterceptor_Factory(apiStatusLevelRecorderProvider);
  }

  public static StatusLevelCollectorInterceptor newInstance(
      ApiStatusLevelRecorder apiStatusLevelRecorder) {
    return new StatusLevelCollectorInterceptor(apiStatusLevelRecorder);
  }
}
