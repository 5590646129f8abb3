/*
 * Builds SetNoWorkspaceErrorStateEffect from a workspace error storage. create wraps the storage
 * provider, and get resolves it and delegates to newInstance, which calls the effect constructor
 * with that single dependency.
 */
package com.weltera.settings.domain.effects;

import com.weltera.repository.interfaces.WorkspaceErrorStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetNoWorkspaceErrorStateEffect_Factory implements Factory<SetNoWorkspaceErrorStateEffect> {
  private final Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider;

  public SetNoWorkspaceErrorStateEffect_Factory(
      Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider) {
    this.workspaceErrorStorageProvider = workspaceErrorStorageProvider;
  }

  @Override
  public SetNoWorkspaceErrorStateEffect get() {
    // Resolved on each call, so the factory itself never holds a storage instance, only its
    // provider.
    return newInstance(workspaceErrorStorageProvider.get());
  }

  public static SetNoWorkspaceErrorStateEffect_Factory create(
      Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider) {
    return new SetNoWorkspaceErrorStateEffect_Factory(workspaceErrorStorageProvider);
  }

  public static SetNoWorkspaceErrorStateEffect newInstance(
      WorkspaceErrorStorage workspaceErrorStorage) {
    return new SetNoWorkspaceErrorStateEffect(workspaceErrorStorage);
  }
}
