/*
 * Builds CheckWorkspaceExistenceEffect instances from three providers: a SyncController, a
 * WorkspaceRepository and a WorkspaceErrorStorage. create wraps the providers in a factory; get
 * draws one value from each provider on every call and passes them to newInstance, which calls the
 * constructor in the same argument order. newInstance can also be called directly with ready
 * dependencies.
 */
package com.weltera.restriction.workspace.domain;

import com.weltera.common.feature.domain.SyncController;
import com.weltera.repository.interfaces.WorkspaceErrorStorage;
import com.weltera.repository.interfaces.WorkspaceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckWorkspaceExistenceEffect_Factory implements Factory<CheckWorkspaceExistenceEffect> {
  private final Provider<SyncController> syncControllerProvider;

  private final Provider<WorkspaceRepository> workspaceRepositoryProvider;

  private final Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider;

  public CheckWorkspaceExistenceEffect_Factory(Provider<SyncController> syncControllerProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider) {
    this.syncControllerProvider = syncControllerProvider;
    this.workspaceRepositoryProvider = workspaceRepositoryProvider;
    this.workspaceErrorStorageProvider = workspaceErrorStorageProvider;
  }

  @Override
  public CheckWorkspaceExistenceEffect get() {
    // All three providers are read anew on each call, so whether two effects share a repository or
    // storage depends entirely on the providers passed to create.
    return newInstance(syncControllerProvider.get(), workspaceRepositoryProvider.get(), workspaceErrorStorageProvider.get());
  }

  public static CheckWorkspaceExistenceEffect_Factory create(
      Provider<SyncController> syncControllerProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider) {
    return new CheckWorkspaceExistenceEffect_Factory(syncControllerProvider, workspaceRepositoryProvider, workspaceErrorStorageProvider);
  }

  public static CheckWorkspaceExistenceEffect newInstance(SyncController syncController,
      WorkspaceRepository workspaceRepository, WorkspaceErrorStorage workspaceErrorStorage) {
    // Argument order must match the constructor; the three parameters have distinct types, so a
    // swap would fail to compile.
    return new CheckWorkspaceExistenceEffect(syncController, workspaceRepository, workspaceErrorStorage);
  }
}
