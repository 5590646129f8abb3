/*
 * Provides the pomodoro store for Dagger. It passes the timer store, fetched from its provider, to
 * ApplicationTimerModule.INSTANCE, which returns a store typed on PomodoroState and
 * PomodoroAction. get() fetches the timer store again on each call and caches nothing itself.
 */
package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import app.timer2.Action;
import app.timer2.TimerState;
import com.weltera.timer.pomodoro.domain.PomodoroAction;
import com.weltera.timer.pomodoro.domain.PomodoroState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationTimerModule_PomodoroStore$timer_releaseFactory implements Factory<Store<PomodoroState, PomodoroAction>> {
  private final Provider<Store<TimerState, Action>> storeProvider;

  public ApplicationTimerModule_PomodoroStore$timer_releaseFactory(
      Provider<Store<TimerState, Action>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<PomodoroState, PomodoroAction> get() {
    return pomodoroStore$timer_release(storeProvider.get());
  }

  public static ApplicationTimerModule_PomodoroStore$timer_releaseFactory create(
      Provider<Store<TimerState, Action>> storeProvider) {
    return new ApplicationTimerModule_PomodoroStore$timer_releaseFactory(storeProvider);
  }

  public static Store<PomodoroState, PomodoroAction> pomodoroStore$timer_release(
      Store<TimerState, Action> store) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // store never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.pomodoroStore$timer_release(store));
  }
}
