package com.weltera.timer.log.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.log.domain.TimeEntriesLogAction;
import timelog.TimeEntriesLogState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds TimeEntriesLogStoreViewModel from the store binding. Each get() makes a new view model,
 * and reuse is left to the ViewModel machinery.
 */
public final class TimeEntriesLogStoreViewModel_Factory implements Factory<TimeEntriesLogStoreViewModel> {
  private final Provider<Store<TimeEntriesLogState, TimeEntriesLogAction>> storeProvider;

  public TimeEntriesLogStoreViewModel_Factory(
      Provider<Store<TimeEntriesLogState, TimeEntriesLogAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public TimeEntriesLogStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static TimeEntriesLogStoreViewModel_Factory create(
      Provider<Store<TimeEntriesLogState, TimeEntriesLogAction>> storeProvider) {
    return new TimeEntriesLogStoreViewModel_Factory(storeProvider);
  }

  /**
   * Direct construction path with no provider lookup.
   */
  public static TimeEntriesLogStoreViewModel newInstance(
      Store<TimeEntriesLogState, TimeEntriesLogAction> store) {
    return new TimeEntriesLogStoreViewModel(store);
  }
}
