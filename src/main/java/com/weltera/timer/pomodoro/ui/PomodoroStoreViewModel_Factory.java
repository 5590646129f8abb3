package com.weltera.timer.pomodoro.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.pomodoro.domain.PomodoroAction;
import com.weltera.timer.pomodoro.domain.PomodoroState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the view model from a Store that the component supplies.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PomodoroStoreViewModel_Factory implements Factory<PomodoroStoreViewModel> {
  private final Provider<Store<PomodoroState, PomodoroAction>> storeProvider;

  public PomodoroStoreViewModel_Factory(
      Provider<Store<PomodoroState, PomodoroAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  // Each call resolves the store again, so whether view models share a store depends only on that
  // binding's scope.
  @Override
  public PomodoroStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static PomodoroStoreViewModel_Factory create(
      Provider<Store<PomodoroState, PomodoroAction>> storeProvider) {
    return new PomodoroStoreViewModel_Factory(storeProvider);
  }

  // Lets the component build the view model without a Provider once it already holds the store.
  public static PomodoroStoreViewModel newInstance(
      Store<PomodoroState, PomodoroAction> store) {
    return new PomodoroStoreViewModel(store);
  }
}
