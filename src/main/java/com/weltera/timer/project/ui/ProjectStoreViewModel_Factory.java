/*
 * Builds ProjectStoreViewModel instances for Dagger from a single dependency, a
 * Store<ProjectState, PreviewAction>. The constructor keeps a provider for that store, get() asks
 * it for a store and hands the result to newInstance, and newInstance calls the view model's
 * constructor. create() wraps a provider in a new factory.
 */
package com.weltera.timer.project.ui;

import com.weltera.komposable.architecture.Store;
import app.project.effects.PreviewAction;
import com.weltera.timer.project.domain.ProjectState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectStoreViewModel_Factory implements Factory<ProjectStoreViewModel> {
  private final Provider<Store<ProjectState, PreviewAction>> storeProvider;

  public ProjectStoreViewModel_Factory(Provider<Store<ProjectState, PreviewAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ProjectStoreViewModel get() {
    // The provider is queried on every call, so whether view models share one store depends on how
    // the store binding is scoped.
    return newInstance(storeProvider.get());
  }

  public static ProjectStoreViewModel_Factory create(
      Provider<Store<ProjectState, PreviewAction>> storeProvider) {
    return new ProjectStoreViewModel_Factory(storeProvider);
  }

  public static ProjectStoreViewModel newInstance(Store<ProjectState, PreviewAction> store) {
    return new ProjectStoreViewModel(store);
  }
}
