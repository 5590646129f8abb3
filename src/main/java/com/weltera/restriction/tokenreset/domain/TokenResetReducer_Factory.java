/*
 * Builds TokenResetReducer objects for Dagger from three effect-factory providers: reset token,
 * check unsynced data and sign out. The constructor and create() store the providers without
 * calling them, so nothing is resolved until get() runs. Each get() then resolves all three
 * providers and passes them to newInstance(). Its parameter order must match the TokenResetReducer
 * constructor.
 */
package com.weltera.restriction.tokenreset.domain;

import com.weltera.common.feature.domain.CheckUnsyncedDataEffect;
import com.weltera.common.feature.domain.SignOutEffect;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenResetReducer_Factory implements Factory<TokenResetReducer> {
  private final Provider<ResetTokenEffect.Factory> resetTokenEffectFactoryProvider;

  private final Provider<CheckUnsyncedDataEffect.Factory> checkUnsyncedDataEffectFactoryProvider;

  private final Provider<SignOutEffect.Factory> signOutEffectFactoryProvider;

  public TokenResetReducer_Factory(Provider<ResetTokenEffect.Factory> resetTokenEffectFactoryProvider,
      Provider<CheckUnsyncedDataEffect.Factory> checkUnsyncedDataEffectFactoryProvider,
      Provider<SignOutEffect.Factory> signOutEffectFactoryProvider) {
    this.resetTokenEffectFactoryProvider = resetTokenEffectFactoryProvider;
    this.checkUnsyncedDataEffectFactoryProvider = checkUnsyncedDataEffectFactoryProvider;
    this.signOutEffectFactoryProvider = signOutEffectFactoryProvider;
  }

  @Override
  public TokenResetReducer get() {
    // Each call builds a new TokenResetReducer. Whether the three effect factories are shared
    // between reducers is decided by the providers passed in, not here. Providers are queried in
    // argument order, so a failure in an earlier one skips the later ones.
    return newInstance(resetTokenEffectFactoryProvider.get(), checkUnsyncedDataEffectFactoryProvider.get(), signOutEffectFactoryProvider.get());
  }

  public static TokenResetReducer_Factory create(
      Provider<ResetTokenEffect.Factory> resetTokenEffectFactoryProvider,
      Provider<CheckUnsyncedDataEffect.Factory> checkUnsyncedDataEffectFactoryProvider,
      Provider<SignOutEffect.Factory> signOutEffectFactoryProvider) {
    return new TokenResetReducer_Factory(resetTokenEffectFactoryProvider, checkUnsyncedDataEffectFactoryProvider, signOutEffectFactoryProvider);
  }

  public static TokenResetReducer newInstance(
      ResetTokenEffect.Factory resetTokenEffectFactory,
      CheckUnsyncedDataEffect.Factory checkUnsyncedDataEffectFactory,
      SignOutEffect.Factory signOutEffectFactory) {
    return new TokenResetReducer(resetTokenEffectFactory, checkUnsyncedDataEffectFactory, signOutEffectFactory);
  }
}
