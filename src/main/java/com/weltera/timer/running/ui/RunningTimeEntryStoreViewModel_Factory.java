package com.weltera.timer.running.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.running.domain.RunningTimeEntryAction;
import com.weltera.timer.running.domain.RunningTimeEntryState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the view model from the store it receives; state and actions reach the view model only
 * through that store.
 */
public final class RunningTimeEntryStoreViewModel_Factory implements Factory<RunningTimeEntryStoreViewModel> {
  private final Provider<Store<RunningTimeEntryState, RunningTimeEntryAction>> storeProvider;

  public RunningTimeEntryStoreViewModel_Factory(
      Provider<Store<RunningTimeEntryState, RunningTimeEntryAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public RunningTimeEntryStoreViewModel get() {
    // A store is requested on each get(), so every new view model receives whatever instance the
    // store provider hands out.
    return newInstance(storeProvider.get());
  }

  public static RunningTimeEntryStoreViewModel_Factory create(
      Provider<Store<RunningTimeEntryState, RunningTimeEntryAction>> storeProvider) {
    return new RunningTimeEntryStoreViewModel_Factory(storeProvider);
  }

  /**
   * The generic types must match the store binding exactly, or Dagger cannot resolve the
   * dependency.
   */
  public static RunningTimeEntryStoreViewModel newInstance(
      Store<RunningTimeEntryState, RunningTimeEntryAction> store) {
    return new RunningTimeEntryStoreViewModel(store);
  }
}
