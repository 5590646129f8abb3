/*
 * Builds a LoginReducer from a provider of LogUserInEffect.Factory; get resolves the provider and
 * passes the result to newInstance, which calls the constructor.
 */
package com.weltera.authentication.login.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginReducer_Factory implements Factory<LoginReducer> {
  private final Provider<LogUserInEffect.Factory> logUserInEffectFactoryProvider;

  public LoginReducer_Factory(Provider<LogUserInEffect.Factory> logUserInEffectFactoryProvider) {
    this.logUserInEffectFactoryProvider = logUserInEffectFactoryProvider;
  }

  @Override
  public LoginReducer get() {
    // A new reducer is made on every call, and this class caches none.
    return newInstance(logUserInEffectFactoryProvider.get());
  }

  public static LoginReducer_Factory create(
      Provider<LogUserInEffect.Factory> logUserInEffectFactoryProvider) {
    return new LoginReducer_Factory(logUserInEffectFactoryProvider);
  }

  public static LoginReducer newInstance(LogUserInEffect.Factory logUserInEffectFactory) {
    return new LoginReducer(logUserInEffectFactory);
  }
}
