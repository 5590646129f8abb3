/*
 * Builds CreateWorkspaceEffect instances from providers of a DispatcherProvider, a
 * WorkspaceRepository and a WorkspaceErrorStorage. create stores the three providers; get unwraps
 * each once per call and passes the values to newInstance, which forwards them in the
 * constructor's order. Callers holding the dependencies already can call newInstance and skip the
 * providers.
 */
package com.weltera.restriction.workspace.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.WorkspaceErrorStorage;
import com.weltera.repository.interfaces.WorkspaceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateWorkspaceEffect_Factory implements Factory<CreateWorkspaceEffect> {
  /**
   * Holds a Provider of DispatcherProvider despite its name; get calls it once before each effect
   * is built.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<WorkspaceRepository> workspaceRepositoryProvider;

  private final Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider;

  public CreateWorkspaceEffect_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.workspaceRepositoryProvider = workspaceRepositoryProvider;
    this.workspaceErrorStorageProvider = workspaceErrorStorageProvider;
  }

  @Override
  public CreateWorkspaceEffect get() {
    // Each call draws fresh values from all three providers, so a new effect is returned every
    // time.
    return newInstance(dispatcherProvider.get(), workspaceRepositoryProvider.get(), workspaceErrorStorageProvider.get());
  }

  public static CreateWorkspaceEffect_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider) {
    return new CreateWorkspaceEffect_Factory(dispatcherProvider, workspaceRepositoryProvider, workspaceErrorStorageProvider);
  }

  public static CreateWorkspaceEffect newInstance(DispatcherProvider dispatcherProvider,
      WorkspaceRepository workspaceRepository, WorkspaceErrorStorage workspaceErrorStorage) {
    return new CreateWorkspaceEffect(dispatcherProvider, workspaceRepository, workspaceErrorStorage);
  }
}
