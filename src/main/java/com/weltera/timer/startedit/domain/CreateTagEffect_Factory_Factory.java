/*
 * Produces CreateTagEffect.Factory objects from a TagRepository and a DispatcherProvider, both
 * pulled from Providers kept since construction. Each get() resolves the two providers and
 * delegates to newInstance, so every call yields a separate factory. The static create and
 * newInstance methods let callers start from providers or from plain values.
 */
package com.weltera.timer.startedit.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.TagRepository;

import app.autocomplete.CreateTagEffect;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTagEffect_Factory_Factory implements Factory<CreateTagEffect.Factory> {
  private final Provider<TagRepository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public CreateTagEffect_Factory_Factory(Provider<TagRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CreateTagEffect.Factory get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static CreateTagEffect_Factory_Factory create(Provider<TagRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new CreateTagEffect_Factory_Factory(repositoryProvider, dispatcherProvider);
  }

  public static CreateTagEffect.Factory newInstance(TagRepository repository,
      DispatcherProvider dispatcherProvider) {
    // The repository goes first and the dispatcher provider second, matching the constructor's
    // parameter order.
    return new CreateTagEffect.Factory(repository, dispatcherProvider);
  }
}
