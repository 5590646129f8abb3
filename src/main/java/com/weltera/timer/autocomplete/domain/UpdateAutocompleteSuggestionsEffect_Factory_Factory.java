/*
 * Supplies UpdateAutocompleteSuggestionsEffect.Factory objects to Dagger. Unlike the other effect
 * factories in this package, it takes no repository, only a DispatcherProvider, which get resolves
 * and passes to the Factory constructor.
 */
package com.weltera.timer.autocomplete.domain;

import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAutocompleteSuggestionsEffect_Factory_Factory implements Factory<UpdateAutocompleteSuggestionsEffect.Factory> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  public UpdateAutocompleteSuggestionsEffect_Factory_Factory(
      Provider<DispatcherProvider> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateAutocompleteSuggestionsEffect.Factory get() {
    // A new Factory is built on every call from the provider's current value.
    return newInstance(dispatcherProvider.get());
  }

  public static UpdateAutocompleteSuggestionsEffect_Factory_Factory create(
      Provider<DispatcherProvider> dispatcherProvider) {
    return new UpdateAutocompleteSuggestionsEffect_Factory_Factory(dispatcherProvider);
  }

  /**
   * Builds the Factory from a dispatcher provider the caller already holds.
   */
  public static UpdateAutocompleteSuggestionsEffect.Factory newInstance(DispatcherProvider dispatcherProvider) {
    return new UpdateAutocompleteSuggestionsEffect.Factory(dispatcherProvider);
  }
}
