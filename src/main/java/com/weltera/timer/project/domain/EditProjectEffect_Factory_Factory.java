/*
 * Creates EditProjectEffect.Factory objects from a ProjectRepository provider and a
 * DispatcherProvider provider. The providers are kept unresolved until get is called. get then
 * resolves them and passes the values through newInstance to the factory constructor, producing a
 * new EditProjectEffect.Factory on every call.
 */
package com.weltera.timer.project.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.ProjectRepository;

import app.project.effects.EditProjectEffect;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditProjectEffect_Factory_Factory implements Factory<EditProjectEffect.Factory> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public EditProjectEffect_Factory_Factory(Provider<ProjectRepository> projectRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public EditProjectEffect.Factory get() {
    // The repository is resolved before the dispatcher provider; both are asked again on each call
    // rather than cached.
    return newInstance(projectRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static EditProjectEffect_Factory_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new EditProjectEffect_Factory_Factory(projectRepositoryProvider, dispatcherProvider);
  }

  // Builds the effect factory straight from ready values, bypassing the providers.
  public static EditProjectEffect.Factory newInstance(ProjectRepository repository,
      DispatcherProvider dispatcherProvider) {
    return new EditProjectEffect.Factory(repository, dispatcherProvider);
  }
}
