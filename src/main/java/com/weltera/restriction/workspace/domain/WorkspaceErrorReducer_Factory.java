/*
 * Builds WorkspaceErrorReducer from providers of its two effects, CheckWorkspaceExistenceEffect
 * and CreateWorkspaceEffect. get asks each provider once per call and hands the results, existence
 * check first, to newInstance, which passes them on to the reducer's constructor.
 */
package com.weltera.restriction.workspace.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkspaceErrorReducer_Factory implements Factory<WorkspaceErrorReducer> {
  private final Provider<CheckWorkspaceExistenceEffect> checkWorkspaceExistenceEffectProvider;

  private final Provider<CreateWorkspaceEffect> createWorkspaceEffectProvider;

  public WorkspaceErrorReducer_Factory(
      Provider<CheckWorkspaceExistenceEffect> checkWorkspaceExistenceEffectProvider,
      Provider<CreateWorkspaceEffect> createWorkspaceEffectProvider) {
    this.checkWorkspaceExistenceEffectProvider = checkWorkspaceExistenceEffectProvider;
    this.createWorkspaceEffectProvider = createWorkspaceEffectProvider;
  }

  @Override
  public WorkspaceErrorReducer get() {
    // The two parameters have distinct types, so passing them in the wrong order would not
    // compile.
    return newInstance(checkWorkspaceExistenceEffectProvider.get(), createWorkspaceEffectProvider.get());
  }

  public static WorkspaceErrorReducer_Factory create(
      Provider<CheckWorkspaceExistenceEffect> checkWorkspaceExistenceEffectProvider,
      Provider<CreateWorkspaceEffect> createWorkspaceEffectProvider) {
    return new WorkspaceErrorReducer_Factory(checkWorkspaceExistenceEffectProvider, createWorkspaceEffectProvider);
  }

  public static WorkspaceErrorReducer newInstance(
      CheckWorkspaceExistenceEffect checkWorkspaceExistenceEffect,
      CreateWorkspaceEffect createWorkspaceEffect) {
    return new WorkspaceErrorReducer(checkWorkspaceExistenceEffect, createWorkspaceEffect);
  }
}
