/*
 * Supplies the Store over TimeEntriesLogState and TimeEntriesLogAction by passing the timer Store
 * over TimerState and Action to the module's timeEntriesLogStore$timer_release. get() reads the
 * provider and the static method performs the call.
 */
package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import app.timer2.Action;
import app.timer2.TimerState;
import com.weltera.timer.log.domain.TimeEntriesLogAction;
import timelog.TimeEntriesLogState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelTimerModule_TimeEntriesLogStore$timer_releaseFactory implements Factory<Store<TimeEntriesLogState, TimeEntriesLogAction>> {
  private final Provider<Store<TimerState, Action>> storeProvider;

  public ViewModelTimerModule_TimeEntriesLogStore$timer_releaseFactory(
      Provider<Store<TimerState, Action>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<TimeEntriesLogState, TimeEntriesLogAction> get() {
    return timeEntriesLogStore$timer_release(storeProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; no store is resolved until get() is called.
   */
  public static ViewModelTimerModule_TimeEntriesLogStore$timer_releaseFactory create(
      Provider<Store<TimerState, Action>> storeProvider) {
    return new ViewModelTimerModule_TimeEntriesLogStore$timer_releaseFactory(storeProvider);
  }

  public static Store<TimeEntriesLogState, TimeEntriesLogAction> timeEntriesLogStore$timer_release(
      Store<TimerState, Action> store) {
    // Returns the module's store unchanged unless it is null, in which case NullPointerException
    // is thrown.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.timeEntriesLogStore$timer_release(store));
  }
}
