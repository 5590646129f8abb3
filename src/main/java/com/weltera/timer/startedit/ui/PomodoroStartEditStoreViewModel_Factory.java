/*
 * Builds PomodoroStartEditStoreViewModel objects for Dagger. get() pulls a Store of StartEditState
 * and TimeEntryEditAction from the held provider and hands it to the view model's constructor
 * through newInstance, so each get() builds a new view model.
 */
package com.weltera.timer.startedit.ui;

import com.weltera.komposable.architecture.Store;
import app.timeentry.TimeEntryEditAction;
import com.weltera.timer.startedit.domain.StartEditState;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PomodoroStartEditStoreViewModel_Factory implements Factory<PomodoroStartEditStoreViewModel> {
  // Queried on every get() call, so whether two view models share one store depends on how the
  // store binding is scoped.
  private final Provider<Store<StartEditState, TimeEntryEditAction>> storeProvider;

  public PomodoroStartEditStoreViewModel_Factory(
      Provider<Store<StartEditState, TimeEntryEditAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public PomodoroStartEditStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static PomodoroStartEditStoreViewModel_Factory create(
      Provider<Store<StartEditState, TimeEntryEditAction>> storeProvider) {
    return new PomodoroStartEditStoreViewModel_Factory(storeProvider);
  }

  // Direct construction path that needs no provider, for when a store is already at hand.
  public static PomodoroStartEditStoreViewModel newInstance(
      Store<StartEditState, TimeEntryEditAction> store) {
    return new PomodoroStartEditStoreViewModel(store);
  }
}
