/*
 * Supplies an ExceptionHandler from a WorkspaceErrorStorage through the module's
 * workspaceExceptionHandlerIntoSet method, which is a separate module method from the
 * workspaceExceptionHandler used by the sibling factory even though both take the same input.
 * get() fetches the storage on each call and routes it through the static method here, which can
 * also be called directly with a storage already in hand.
 */
package com.weltera.common.feature.di;

import com.weltera.komposable.exceptions.ExceptionHandler;
import com.weltera.repository.interfaces.WorkspaceErrorStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonFeatureModule_WorkspaceExceptionHandlerIntoSetFactory implements Factory<ExceptionHandler> {
  private final Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider;

  public CommonFeatureModule_WorkspaceExceptionHandlerIntoSetFactory(
      Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider) {
    this.workspaceErrorStorageProvider = workspaceErrorStorageProvider;
  }

  @Override
  public ExceptionHandler get() {
    return workspaceExceptionHandlerIntoSet(workspaceErrorStorageProvider.get());
  }

  public static CommonFeatureModule_WorkspaceExceptionHandlerIntoSetFactory create(
      Provider<WorkspaceErrorStorage> workspaceErrorStorageProvider) {
    return new CommonFeatureModule_WorkspaceExceptionHandlerIntoSetFactory(workspaceErrorStorageProvider);
  }

  public static ExceptionHandler workspaceExceptionHandlerIntoSet(
      WorkspaceErrorStorage workspaceErrorStorage) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.workspaceExceptionHandlerIntoSet(workspaceErrorStorage));
  }
}
