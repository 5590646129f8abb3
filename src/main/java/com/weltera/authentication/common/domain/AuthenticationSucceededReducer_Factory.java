/*
 * Builds an AuthenticationSucceededReducer from an AuthenticationSucceededEffect and an
 * FcmTokenService. get asks both providers and passes the results to newInstance, which calls the
 * reducer constructor. A reducer gets a fresh effect only when the effect provider builds one per
 * call.
 */
package com.weltera.authentication.common.domain;

import com.weltera.common.services.tokens.FcmTokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationSucceededReducer_Factory implements Factory<AuthenticationSucceededReducer> {
  private final Provider<AuthenticationSucceededEffect> authenticationSucceededEffectProvider;

  /**
   * Named tokenServiceProvider, although it supplies an FcmTokenService; the reducer receives that
   * service as its second constructor argument.
   */
  private final Provider<FcmTokenService> tokenServiceProvider;

  public AuthenticationSucceededReducer_Factory(
      Provider<AuthenticationSucceededEffect> authenticationSucceededEffectProvider,
      Provider<FcmTokenService> tokenServiceProvider) {
    this.authenticationSucceededEffectProvider = authenticationSucceededEffectProvider;
    this.tokenServiceProvider = tokenServiceProvider;
  }

  @Override
  public AuthenticationSucceededReducer get() {
    // The effect is requested before the token service, and both are fetched anew for each
    // reducer.
    return newInstance(authenticationSucceededEffectProvider.get(), tokenServiceProvider.get());
  }

  public static AuthenticationSucceededReducer_Factory create(
      Provider<AuthenticationSucceededEffect> authenticationSucceededEffectProvider,
      Provider<FcmTokenService> tokenServiceProvider) {
    return new AuthenticationSucceededReducer_Factory(authenticationSucceededEffectProvider, tokenServiceProvider);
  }

  public static AuthenticationSucceededReducer newInstance(
      AuthenticationSucceededEffect authenticationSucceededEffect, FcmTokenService tokenService) {
    // The argument order matches the constructor: effect first, token service second.
    return new AuthenticationSucceededReducer(authenticationSucceededEffect, tokenService);
  }
}
