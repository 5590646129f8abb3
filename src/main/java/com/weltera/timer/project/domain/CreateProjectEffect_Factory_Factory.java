/*
 * Creates CreateProjectEffect.Factory objects from a ProjectRepository provider and a
 * DispatcherProvider provider. Construction only records the two providers. Each get call resolves
 * them and hands the values to newInstance, which constructs a fresh CreateProjectEffect.Factory,
 * so no instance is cached here.
 */
package com.weltera.timer.project.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.ProjectRepository;

import app.project.effects.CreateProjectEffect;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateProjectEffect_Factory_Factory implements Factory<CreateProjectEffect.Factory> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public CreateProjectEffect_Factory_Factory(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CreateProjectEffect.Factory get() {
    // The project repository is fetched first and the dispatcher provider second, matching the
    // parameter order of newInstance.
    return newInstance(projectRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static CreateProjectEffect_Factory_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new CreateProjectEffect_Factory_Factory(projectRepositoryProvider, dispatcherProvider);
  }

  // Static, so both dependencies can be supplied directly without wrapping them in providers.
  public static CreateProjectEffect.Factory newInstance(ProjectRepository repository,
      DispatcherProvider dispatcherProvider) {
    return new CreateProjectEffect.Factory(repository, dispatcherProvider);
  }
}
