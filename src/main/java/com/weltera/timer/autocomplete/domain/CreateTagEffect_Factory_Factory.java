/*
 * Supplies CreateTagEffect.Factory objects to a Dagger graph, joining a TagRepository and a
 * DispatcherProvider taken from their providers into a new Factory on each get call.
 */
package com.weltera.timer.autocomplete.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.TagRepository;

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
    // Both providers are read on each call, so whether callers share one repository depends on the
    // providers' scoping and not on this class.
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static CreateTagEffect_Factory_Factory create(Provider<TagRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new CreateTagEffect_Factory_Factory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Creates the Factory from a repository and dispatcher provider already resolved by the caller.
   */
  public static CreateTagEffect.Factory newInstance(TagRepository repository,
      DispatcherProvider dispatcherProvider) {
    return new CreateTagEffect.Factory(repository, dispatcherProvider);
  }
}
