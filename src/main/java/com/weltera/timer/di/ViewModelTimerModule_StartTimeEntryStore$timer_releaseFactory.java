/*
 * Turns the Store over TimerState and Action into a Store over StartEditState and
 * TimeEntryEditAction. get() pulls the timer store from its provider and delegates the mapping to
 * the module's startTimeEntryStore$timer_release.
 */
package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import app.timer2.Action;
import app.timer2.TimerState;
import app.timeentry.TimeEntryEditAction;
import com.weltera.timer.startedit.domain.StartEditState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelTimerModule_StartTimeEntryStore$timer_releaseFactory implements Factory<Store<StartEditState, TimeEntryEditAction>> {
  private final Provider<Store<TimerState, Action>> storeProvider;

  public ViewModelTimerModule_StartTimeEntryStore$timer_releaseFactory(
      Provider<Store<TimerState, Action>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<StartEditState, TimeEntryEditAction> get() {
    // Each call repeats both the provider lookup and the module call.
    return startTimeEntryStore$timer_release(storeProvider.get());
  }

  /**
   * Wraps the given provider without calling it; the timer store is first requested when get()
   * runs.
   */
  public static ViewModelTimerModule_StartTimeEntryStore$timer_releaseFactory create(
      Provider<Store<TimerState, Action>> storeProvider) {
    return new ViewModelTimerModule_StartTimeEntryStore$timer_releaseFactory(storeProvider);
  }

  public static Store<StartEditState, TimeEntryEditAction> startTimeEntryStore$timer_release(
      Store<TimerState, Action> store) {
    // Rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.startTimeEntryStore$timer_release(store));
  }
}
