/*
 * Builds the Store over RunningTimeEntryState and RunningTimeEntryAction from the timer Store over
 * TimerState and Action. get() fetches the timer store from the provider and passes it through the
 * static method to ViewModelTimerModule.INSTANCE.
 */
package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import app.timer2.Action;
import app.timer2.TimerState;
import com.weltera.timer.running.domain.RunningTimeEntryAction;
import com.weltera.timer.running.domain.RunningTimeEntryState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelTimerModule_RunningTimeEntryStore$timer_releaseFactory implements Factory<Store<RunningTimeEntryState, RunningTimeEntryAction>> {
  /**
   * Kept as a provider and read only in get(), so constructing or creating this factory does not
   * yet resolve the timer store.
   */
  private final Provider<Store<TimerState, Action>> storeProvider;

  public ViewModelTimerModule_RunningTimeEntryStore$timer_releaseFactory(
      Provider<Store<TimerState, Action>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<RunningTimeEntryState, RunningTimeEntryAction> get() {
    return runningTimeEntryStore$timer_release(storeProvider.get());
  }

  public static ViewModelTimerModule_RunningTimeEntryStore$timer_releaseFactory create(
      Provider<Store<TimerState, Action>> storeProvider) {
    return new ViewModelTimerModule_RunningTimeEntryStore$timer_releaseFactory(storeProvider);
  }

  public static Store<RunningTimeEntryState, RunningTimeEntryAction> runningTimeEntryStore$timer_release(
      Store<TimerState, Action> store) {
    // A null result from the module method ends in NullPointerException here rather than later in
    // a caller.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.runningTimeEntryStore$timer_release(store));
  }
}
