/*
 * Produces ArchiveProjectEffect.Factory objects, wiring in a ProjectRepository and a
 * DispatcherProvider taken from two Providers. get() asks each provider for a value on every call
 * and hands both to newInstance, which builds a fresh factory each time. create and newInstance
 * are static entry points for callers holding providers or ready values.
 */
package com.weltera.timer.startedit.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.ProjectRepository;

import app.autocomplete.ArchiveProjectEffect;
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
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static ArchiveProjectEffect_Factory_Factory create(
      Provider<ProjectRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ArchiveProjectEffect_Factory_Factory(repositoryProvider, dispatcherProvider);
  }

  public static ArchiveProjectEffect.Factory newInstance(ProjectRepository repository,
      DispatcherProvider dispatcherProvider) {
    // The argument order must match the ArchiveProjectEffect.Factory constructor: repository
    // first, then dispatcher provider.
    return new ArchiveProjectEffect.Factory(repository, dispatcherProvider);
  }
}
