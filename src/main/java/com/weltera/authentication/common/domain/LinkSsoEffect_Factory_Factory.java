/*
 * Produces LinkSsoEffect.Factory objects, the type nested in LinkSsoEffect, from OutcomeMessages,
 * a DispatcherProvider and an AuthenticationApiClient. get pulls those three from its providers in
 * that order and passes them to newInstance, which calls the nested Factory's constructor. The
 * doubled Factory in the class name marks that it yields a factory, not an effect.
 */
package com.weltera.authentication.common.domain;

import com.weltera.api.clients.authentication.AuthenticationApiClient;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkSsoEffect_Factory_Factory implements Factory<LinkSsoEffect.Factory> {
  private final Provider<LinkSsoEffect.OutcomeMessages> outcomeMessagesProvider;

  /**
   * Holds a Provider of DispatcherProvider; calling get on it yields the DispatcherProvider handed
   * to the nested factory.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AuthenticationApiClient> authenticationApiClientProvider;

  public LinkSsoEffect_Factory_Factory(
      Provider<LinkSsoEffect.OutcomeMessages> outcomeMessagesProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AuthenticationApiClient> authenticationApiClientProvider) {
    this.outcomeMessagesProvider = outcomeMessagesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.authenticationApiClientProvider = authenticationApiClientProvider;
  }

  @Override
  public LinkSsoEffect.Factory get() {
    // Values are fetched in the constructor's parameter order (messages, dispatcher provider, API
    // client), each one anew per call.
    return newInstance(outcomeMessagesProvider.get(), dispatcherProvider.get(), authenticationApiClientProvider.get());
  }

  public static LinkSsoEffect_Factory_Factory create(
      Provider<LinkSsoEffect.OutcomeMessages> outcomeMessagesProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AuthenticationApiClient> authenticationApiClientProvider) {
    return new LinkSsoEffect_Factory_Factory(outcomeMessagesProvider, dispatcherProvider, authenticationApiClientProvider);
  }

  public static LinkSsoEffect.Factory newInstance(
      LinkSsoEffect.OutcomeMessages outcomeMessages, DispatcherProvider dispatcherProvider,
      AuthenticationApiClient authenticationApiClient) {
    return new LinkSsoEffect.Factory(outcomeMessages, dispatcherProvider, authenticationApiClient);
  }
}
