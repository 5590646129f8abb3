/*
 * Builds a UserAgentInterceptor from a PlatformInfo supplied by its provider. newInstance serves
 * callers that already hold a PlatformInfo.
 */
package com.weltera.api.network.interceptors;

import app.timeentry2.PlatformInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAgentInterceptor_Factory implements Factory<UserAgentInterceptor> {
  private final Provider<PlatformInfo> platformInfoProvider;

  public UserAgentInterceptor_Factory(Provider<PlatformInfo> platformInfoProvider) {
    this.platformInfoProvider = platformInfoProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    // PlatformInfo is read from the provider at each get, and a new interceptor is built every
    // time.
    return newInstance(platformInfoProvider.get());
  }

  public static UserAgentInterceptor_Factory create(
      Provider<PlatformInfo> platformInfoProvider) {
    return new UserAgentInterceptor_Factory(platformInfoProvider);
  }

  public static UserAgentInterceptor newInstance(PlatformInfo platformInfo) {
    return new UserAgentInterceptor(platformInfo);
  }
}
