/*
 * Derives a store typed on StartEditState and TimeEntryEditAction from the pomodoro store. get()
 * fetches the pomodoro store from its provider on each call and passes it to
 * ViewModelTimerModule.INSTANCE, and a null result is rejected.
 */
package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.pomodoro.domain.PomodoroAction;
import com.weltera.timer.pomodoro.domain.PomodoroState;
import app.timeentry.TimeEntryEditAction;
import com.weltera.timer.startedit.domain.StartEditState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelTimerModule_PomodoroStartEditStore$timer_releaseFactory implements Factory<Store<StartEditState, TimeEntryEditAction>> {
  private final Provider<Store<PomodoroState, PomodoroAction>> storeProvider;

  public ViewModelTimerModule_PomodoroStartEditStore$timer_releaseFactory(
      Provider<Store<PomodoroState, PomodoroAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<StartEditState, TimeEntryEditAction> get() {
    return pomodoroStartEditStore$timer_release(storeProvider.get());
  }

  public static ViewModelTimerModule_PomodoroStartEditStore$timer_releaseFactory create(
      Provider<Store<PomodoroState, PomodoroAction>> storeProvider) {
    return new ViewModelTimerModule_PomodoroStartEditStore$timer_releaseFactory(storeProvider);
  }

  public static Store<StartEditState, TimeEntryEditAction> pomodoroStartEditStore$timer_release(
      Store<PomodoroState, PomodoroAction> store) {
    // checkNotNullFromProvides throws a NullPointerException on a null store. Since the pomodoro
    // store arrives through a Provider, its own binding decides whether calls share one instance.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.pomodoroStartEditStore$timer_release(store));
  }
}
