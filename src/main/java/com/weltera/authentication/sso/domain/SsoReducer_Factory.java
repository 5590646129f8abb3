/*
 * Wires SsoReducer for Dagger from providers of the two effect factories the reducer takes, one
 * for GetSsoUrlEffect and one for LogUserInWithAuthTokenEffect. get resolves both and calls
 * newInstance, which runs the SsoReducer constructor. GetSsoUrlEffect_Factory_Factory and
 * LogUserInWithAuthTokenEffect_Factory_Factory can back these providers, building the effect
 * factories from the API client, token storage and dispatcher.
 */
package com.weltera.authentication.sso.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SsoReducer_Factory implements Factory<SsoReducer> {
  private final Provider<GetSsoUrlEffect.Factory> getSsoUrlEffectFactoryProvider;

  private final Provider<LogUserInWithAuthTokenEffect.Factory> logUserInWithAuthTokenEffectFactoryProvider;

  public SsoReducer_Factory(Provider<GetSsoUrlEffect.Factory> getSsoUrlEffectFactoryProvider,
      Provider<LogUserInWithAuthTokenEffect.Factory> logUserInWithAuthTokenEffectFactoryProvider) {
    this.getSsoUrlEffectFactoryProvider = getSsoUrlEffectFactoryProvider;
    this.logUserInWithAuthTokenEffectFactoryProvider = logUserInWithAuthTokenEffectFactoryProvider;
  }

  @Override
  public SsoReducer get() {
    // Resolution follows the constructor order: the URL effect factory first, then the login
    // effect factory.
    return newInstance(getSsoUrlEffectFactoryProvider.get(), logUserInWithAuthTokenEffectFactoryProvider.get());
  }

  public static SsoReducer_Factory create(
      Provider<GetSsoUrlEffect.Factory> getSsoUrlEffectFactoryProvider,
      Provider<LogUserInWithAuthTokenEffect.Factory> logUserInWithAuthTokenEffectFactoryProvider) {
    return new SsoReducer_Factory(getSsoUrlEffectFactoryProvider, logUserInWithAuthTokenEffectFactoryProvider);
  }

  public static SsoReducer newInstance(GetSsoUrlEffect.Factory getSsoUrlEffectFactory,
      LogUserInWithAuthTokenEffect.Factory logUserInWithAuthTokenEffectFactory) {
    return new SsoReducer(getSsoUrlEffectFactory, logUserInWithAuthTokenEffectFactory);
  }
}
