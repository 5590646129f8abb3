/*
 * Dagger factory for the workspace-error store of WorkspaceErrorState and WorkspaceErrorAction.
 * get() resolves the app store of AppState and AppAction from storeProvider and passes it through
 * the static method to the module's workspaceErrorStore, so both call paths share the null check.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;
import com.weltera.restriction.workspace.domain.WorkspaceErrorAction;
import com.weltera.restriction.workspace.domain.WorkspaceErrorState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppViewModelModule_WorkspaceErrorStoreFactory implements Factory<Store<WorkspaceErrorState, WorkspaceErrorAction>> {
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppViewModelModule_WorkspaceErrorStoreFactory(
      Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<WorkspaceErrorState, WorkspaceErrorAction> get() {
    // The module is called again on each get(), so two calls may yield two distinct store objects
    // unless the module returns a shared one.
    return workspaceErrorStore(storeProvider.get());
  }

  public static AppViewModelModule_WorkspaceErrorStoreFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppViewModelModule_WorkspaceErrorStoreFactory(storeProvider);
  }

  public static Store<WorkspaceErrorState, WorkspaceErrorAction> workspaceErrorStore(
      Store<AppState, AppAction> store) {
    return Preconditions.checkNotNullFromProvides(AppViewModelModule.INSTANCE.workspaceErrorStore(store));
  }
}
