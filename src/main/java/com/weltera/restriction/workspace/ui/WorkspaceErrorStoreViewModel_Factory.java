/*
 * Builds WorkspaceErrorStoreViewModel instances from a Provider of the Store over
 * WorkspaceErrorState and WorkspaceErrorAction. get pulls a store from the provider on each call
 * and passes it to newInstance, so every call returns a new view model; create wraps a provider,
 * while newInstance takes an existing store.
 */
package com.weltera.restriction.workspace.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.restriction.workspace.domain.WorkspaceErrorAction;
import com.weltera.restriction.workspace.domain.WorkspaceErrorState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkspaceErrorStoreViewModel_Factory implements Factory<WorkspaceErrorStoreViewModel> {
  private final Provider<Store<WorkspaceErrorState, WorkspaceErrorAction>> storeProvider;

  public WorkspaceErrorStoreViewModel_Factory(
      Provider<Store<WorkspaceErrorState, WorkspaceErrorAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public WorkspaceErrorStoreViewModel get() {
    // Whether several view models end up sharing one store is decided by the provider, not here.
    return newInstance(storeProvider.get());
  }

  public static WorkspaceErrorStoreViewModel_Factory create(
      Provider<Store<WorkspaceErrorState, WorkspaceErrorAction>> storeProvider) {
    return new WorkspaceErrorStoreViewModel_Factory(storeProvider);
  }

  public static WorkspaceErrorStoreViewModel newInstance(
      Store<WorkspaceErrorState, WorkspaceErrorAction> store) {
    return new WorkspaceErrorStoreViewModel(store);
  }
}
