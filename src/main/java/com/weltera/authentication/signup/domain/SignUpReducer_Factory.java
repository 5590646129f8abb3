/*
 * Supplies a SignUpReducer built from a SignUserUpEffect.Factory drawn from a provider; create
 * stores the provider, get resolves it, and newInstance calls the constructor.
 */
package com.weltera.authentication.signup.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpReducer_Factory implements Factory<SignUpReducer> {
  private final Provider<SignUserUpEffect.Factory> signUserUpEffectFactoryProvider;

  public SignUpReducer_Factory(
      Provider<SignUserUpEffect.Factory> signUserUpEffectFactoryProvider) {
    this.signUserUpEffectFactoryProvider = signUserUpEffectFactoryProvider;
  }

  @Override
  public SignUpReducer get() {
    // Nothing is cached here: every call resolves the provider and builds a separate reducer.
    return newInstance(signUserUpEffectFactoryProvider.get());
  }

  public static SignUpReducer_Factory create(
      Provider<SignUserUpEffect.Factory> signUserUpEffectFactoryProvider) {
    return new SignUpReducer_Factory(signUserUpEffectFactoryProvider);
  }

  public static SignUpReducer newInstance(SignUserUpEffect.Factory signUserUpEffectFactory) {
    return new SignUpReducer(signUserUpEffectFactory);
  }
}
