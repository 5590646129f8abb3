/*
 * Obtains a SyncSequenceListener that the sync module builds from an ExceptionHandler. The get
 * method takes the handler from its provider and passes it to the static method, which rejects a
 * null result from the module.
 */
package com.weltera.sync.di;

import com.weltera.komposable.exceptions.ExceptionHandler;
import com.weltera.sync.sequence.SyncSequenceListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_WorkspaceExceptionListenerFactory implements Factory<SyncSequenceListener> {
  private final Provider<ExceptionHandler> workspaceExceptionHandlerProvider;

  public SyncModule_WorkspaceExceptionListenerFactory(
      Provider<ExceptionHandler> workspaceExceptionHandlerProvider) {
    this.workspaceExceptionHandlerProvider = workspaceExceptionHandlerProvider;
  }

  @Override
  public SyncSequenceListener get() {
    return workspaceExceptionListener(workspaceExceptionHandlerProvider.get());
  }

  public static SyncModule_WorkspaceExceptionListenerFactory create(
      Provider<ExceptionHandler> workspaceExceptionHandlerProvider) {
    return new SyncModule_WorkspaceExceptionListenerFactory(workspaceExceptionHandlerProvider);
  }

  /**
   * This static form lets a component call the module with a handler it already holds, without
   * going through the provider.
   */
  public static SyncSequenceListener workspaceExceptionListener(
      ExceptionHandler workspaceExceptionHandler) {
    // A null listener from the module causes a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.workspaceExceptionListener(workspaceExceptionHandler));
  }
}
