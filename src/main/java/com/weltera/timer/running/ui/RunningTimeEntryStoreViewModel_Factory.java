/*
 * Builds RunningTimeEntryStoreViewModel instances from three Providers: a Store typed on
 * RunningTimeEntryState and RunningTimeEntryAction, a TimeService and a DurationFormatter. get()
 * resolves each provider once per call and passes the values to newInstance, which calls the view
 * model constructor. create wraps the providers into a factory, and newInstance serves callers
 * that already hold the three values.
 */
package com.weltera.timer.running.ui;

import com.weltera.common.feature.formatting.DurationFormatter;
import com.weltera.komposable.architecture.Store;
import com.weltera.timer.running.domain.RunningTimeEntryAction;
import com.weltera.timer.running.domain.RunningTimeEntryState;

import dagger.internal.Factory;

import time.TimeService;

import javax.inject.Provider;

public final class RunningTimeEntryStoreViewModel_Factory implements Factory<RunningTimeEntryStoreViewModel> {
  private final Provider<Store<RunningTimeEntryState, RunningTimeEntryAction>> storeProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public RunningTimeEntryStoreViewModel_Factory(
      Provider<Store<RunningTimeEntryState, RunningTimeEntryAction>> storeProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    this.storeProvider = storeProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.durationFormatterProvider = durationFormatterProvider;
  }

  @Override
  public RunningTimeEntryStoreViewModel get() {
    // Arguments resolve left to right, store first. Nothing is cached here, so every get() returns
    // a new view model.
    return newInstance(storeProvider.get(), timeServiceProvider.get(), durationFormatterProvider.get());
  }

  public static RunningTimeEntryStoreViewModel_Factory create(
      Provider<Store<RunningTimeEntryState, RunningTimeEntryAction>> storeProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new RunningTimeEntryStoreViewModel_Factory(storeProvider, timeServiceProvider, durationFormatterProvider);
  }

  public static RunningTimeEntryStoreViewModel newInstance(
      Store<RunningTimeEntryState, RunningTimeEntryAction> store, TimeService timeService,
      DurationFormatter durationFormatter) {
    // The argument order must match the view model constructor: store, then time service, then
    // formatter.
    return new RunningTimeEntryStoreViewModel(store, timeService, durationFormatter);
  }
}
