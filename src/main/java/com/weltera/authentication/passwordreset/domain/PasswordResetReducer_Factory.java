/*
 * Supplies a PasswordResetReducer built around a SendPasswordResetEmailEffect.Factory taken from a
 * provider. The static create method stores the provider, get resolves it when a reducer is
 * requested, and newInstance holds the single reducer constructor call, used by get and by any
 * direct caller.
 */
package com.weltera.authentication.passwordreset.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordResetReducer_Factory implements Factory<PasswordResetReducer> {
  private final Provider<SendPasswordResetEmailEffect.Factory> sendPasswordResetEmailEffectFactoryProvider;

  public PasswordResetReducer_Factory(
      Provider<SendPasswordResetEmailEffect.Factory> sendPasswordResetEmailEffectFactoryProvider) {
    this.sendPasswordResetEmailEffectFactoryProvider = sendPasswordResetEmailEffectFactoryProvider;
  }

  @Override
  public PasswordResetReducer get() {
    // The provider is resolved here rather than in the constructor, so building this class does
    // not yet need the effect factory.
    return newInstance(sendPasswordResetEmailEffectFactoryProvider.get());
  }

  public static PasswordResetReducer_Factory create(
      Provider<SendPasswordResetEmailEffect.Factory> sendPasswordResetEmailEffectFactoryProvider) {
    return new PasswordResetReducer_Factory(sendPasswordResetEmailEffectFactoryProvider);
  }

  public static PasswordResetReducer newInstance(
      SendPasswordResetEmailEffect.Factory sendPasswordResetEmailEffectFactory) {
    return new PasswordResetReducer(sendPasswordResetEmailEffectFactory);
  }
}
