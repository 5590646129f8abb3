/*
 * Provides a SendPasswordResetEmailEffect.Factory that holds an AuthenticationApiClient and a
 * DispatcherProvider, each drawn from its own provider. Unlike the login and sign-up effect
 * factories, it takes no ApiTokenStorage. The static create method stores the two providers, get
 * resolves them in order on each call, and newInstance builds the factory.
 */
package com.weltera.authentication.passwordreset.domain;

import com.weltera.api.clients.authentication.AuthenticationApiClient;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendPasswordResetEmailEffect_Factory_Factory implements Factory<SendPasswordResetEmailEffect.Factory> {
  private final Provider<AuthenticationApiClient> authenticationApiClientProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SendPasswordResetEmailEffect_Factory_Factory(
      Provider<AuthenticationApiClient> authenticationApiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.authenticationApiClientProvider = authenticationApiClientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SendPasswordResetEmailEffect.Factory get() {
    // Both providers are queried on every call and a new factory results each time; this class
    // memoizes nothing.
    return newInstance(authenticationApiClientProvider.get(), dispatcherProvider.get());
  }

  public static SendPasswordResetEmailEffect_Factory_Factory create(
      Provider<AuthenticationApiClient> authenticationApiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SendPasswordResetEmailEffect_Factory_Factory(authenticationApiClientProvider, dispatcherProvider);
  }

  public static SendPasswordResetEmailEffect.Factory newInstance(
      AuthenticationApiClient authenticationApiClient, DispatcherProvider dispatcherProvider) {
    return new SendPasswordResetEmailEffect.Factory(authenticationApiClient, dispatcherProvider);
  }
}
