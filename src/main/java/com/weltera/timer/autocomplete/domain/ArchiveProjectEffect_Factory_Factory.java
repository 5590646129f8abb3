/*
 * Supplies ArchiveProjectEffect.Factory objects to a Dagger graph, combining a ProjectRepository
 * and a DispatcherProvider taken from their providers into a new Factory.
 */
package com.weltera.timer.autocomplete.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.ProjectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArchiveProjectEffect_Factory_Factory implements Factory<ArchiveProjectEffect.Factory> {
  private final Provider<ProjectRepository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ArchiveProjectEffect_Factory_Factory(Provider<ProjectRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ArchiveProjectEffect.Factory get() {
    // Both providers are resolved on every call and a fresh Factory is built each time; nothing is
    // cached here, so any sharing comes from how the providers are scoped.
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static ArchiveProjectEffect_Factory_Factory create(
      Provider<ProjectRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ArchiveProjectEffect_Factory_Factory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Builds the Factory straight from values already in hand, with no providers involved.
   */
  public static ArchiveProjectEffect.Factory newInstance(ProjectRepository repository,
      DispatcherProvider dispatcherProvider) {
    return new ArchiveProjectEffect.Factory(repository, dispatcherProvider);
  }
}
