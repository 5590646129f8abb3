/*
 * Builds StartEditStoreViewModel objects for Dagger. get() pulls a Store of StartEditState and
 * TimeEntryEditAction from the held provider and passes it to the constructor through newInstance,
 * so each get() yields a new view model.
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
public final class StartEditStoreViewModel_Factory implements Factory<StartEditStoreViewModel> {
  // Read on every get(), so whether view models share a store depends on the store binding's
  // scope.
  private final Provider<Store<StartEditState, TimeEntryEditAction>> storeProvider;

  public StartEditStoreViewModel_Factory(
      Provider<Store<StartEditState, TimeEntryEditAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public StartEditStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static StartEditStoreViewModel_Factory create(
      Provider<Store<StartEditState, TimeEntryEditAction>> storeProvider) {
    return new StartEditStoreViewModel_Factory(storeProvider);
  }

  // Direct construction path for when a store is already available and no provider is needed.
  public static StartEditStoreViewModel newInstance(
      Store<StartEditState, TimeEntryEditAction> store) {
    return new StartEditStoreViewModel(store);
  }
}
