/*
 * Supplies an ExceptionHandler tied to a WorkspaceErrorStorage: get() resolves the storage from
 * its provider and passes it through workspaceExceptionHandler to the CommonFeatureModule
 * singleton. The constructor and create only keep the provider, so the storage is not fetched
 * until get() runs, and it is fetched again on every call.
 */
package com.weltera.common.feature.di;

import com.weltera.komposable.exceptions.ExceptionHandler;
import com.weltera.repository.interfaces.WorkspaceErrorStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonFeatureModule_WorkspaceExceptionHandlerFactory implements Factory<ExceptionHandler> {
  private final Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider;

  public CommonFeatureModule_WorkspaceExceptionHandlerFactory(
      Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider) {
    this.workspaceErrorStorageProvider = workspaceErrorStorageProvider;
  }

  @Override
  public ExceptionHandler get() {
    return workspaceExceptionHandler(workspaceErrorStorageProvider.get());
  }

  public static CommonFeatureModule_WorkspaceExceptionHandlerFactory create(
      Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider) {
    return new CommonFeatureModule_WorkspaceExceptionHandlerFactory(workspaceErrorStorageProvider);
  }

  public static ExceptionHandler workspaceExceptionHandler(
      WorkspaceErrorStorage workspaceErrorStorage) {
    // A null return from the module method throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.workspaceExceptionHandler(workspaceErrorStorage));
  }
}
