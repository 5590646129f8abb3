/*
 * Builds UpdateAutocompleteSuggestionsEffect.Factory objects that need only a DispatcherProvider,
 * which is fetched from a stored Provider on each get(). newInstance always constructs a new
 * factory, and create wraps a provider into this class.
 */
package com.weltera.timer.startedit.domain;

import app.autocomplete.UpdateAutocompleteSuggestionsEffect;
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
    return newInstance(dispatcherProvider.get());
  }

  public static UpdateAutocompleteSuggestionsEffect_Factory_Factory create(
      Provider<DispatcherProvider> dispatcherProvider) {
    return new UpdateAutocompleteSuggestionsEffect_Factory_Factory(dispatcherProvider);
  }

  public static UpdateAutocompleteSuggestionsEffect.Factory newInstance(
      DispatcherProvider dispatcherProvider) {
    // Unlike the tag and project effect factories, this one takes no repository, only the
    // dispatcher provider.
    return new UpdateAutocompleteSuggestionsEffect.Factory(dispatcherProvider);
  }
}
