/*
 * Wires WelcomeReducer for Dagger from three providers: the factories for the third-party login
 * and sign-up effects, plus a UsageTrackingStorage. The providers are stored at construction and
 * only resolved inside get. get resolves them and hands the values to newInstance, which runs the
 * WelcomeReducer constructor. LogUserInWithThirdPartyEffect_Factory_Factory and
 * SignUserUpWithThirdPartyEffect_Factory_Factory can back the two effect providers, so requesting
 * a reducer can pull in the API client, token storage and dispatcher through them.
 */
package com.weltera.authentication.welcome.domain;

import com.weltera.repository.interfaces.UsageTrackingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeReducer_Factory implements Factory<WelcomeReducer> {
  private final Provider<LogUserInWithThirdPartyEffect.Factory> logUserInWithThirdPartyEffectFactoryProvider;

  private final Provider<SignUserUpWithThirdPartyEffect.Factory> signUserUpWithThirdPartyEffectFactoryProvider;

  /**
   * Unlike the other two, this dependency is a storage object rather than an effect factory.
   */
  private final Provider<UsageTrackingStorage> usageTrackingStorageProvider;

  public WelcomeReducer_Factory(
      Provider<LogUserInWithThirdPartyEffect.Factory> logUserInWithThirdPartyEffectFactoryProvider,
      Provider<SignUserUpWithThirdPartyEffect.Factory> signUserUpWithThirdPartyEffectFactoryProvider,
      Provider<UsageTrackingStorage> usageTrackingStorageProvider) {
    this.logUserInWithThirdPartyEffectFactoryProvider = logUserInWithThirdPartyEffectFactoryProvider;
    this.signUserUpWithThirdPartyEffectFactoryProvider = signUserUpWithThirdPartyEffectFactoryProvider;
    this.usageTrackingStorageProvider = usageTrackingStorageProvider;
  }

  @Override
  public WelcomeReducer get() {
    // Providers resolve in constructor order: login effect factory, sign-up effect factory, then
    // usage tracking storage; a new reducer is built on every call.
    return newInstance(logUserInWithThirdPartyEffectFactoryProvider.get(), signUserUpWithThirdPartyEffectFactoryProvider.get(), usageTrackingStorageProvider.get());
  }

  public static WelcomeReducer_Factory create(
      Provider<LogUserInWithThirdPartyEffect.Factory> logUserInWithThirdPartyEffectFactoryProvider,
      Provider<SignUserUpWithThirdPartyEffect.Factory> signUserUpWithThirdPartyEffectFactoryProvider,
      Provider<UsageTrackingStorage> usageTrackingStorageProvider) {
    return new WelcomeReducer_Factory(logUserInWithThirdPartyEffectFactoryProvider, signUserUpWithThirdPartyEffectFactoryProvider, usageTrackingStorageProvider);
  }

  /**
   * Takes already-resolved dependencies, so it can build a reducer without any providers.
   */
  public static WelcomeReducer newInstance(
      LogUserInWithThirdPartyEffect.Factory logUserInWithThirdPartyEffectFactory,
      SignUserUpWithThirdPartyEffect.Factory signUserUpWithThirdPartyEffectFactory,
      UsageTrackingStorage usageTrackingStorage) {
    return new WelcomeReducer(logUserInWithThirdPartyEffectFactory, signUserUpWithThirdPartyEffectFactory, usageTrackingStorage);
  }
}
