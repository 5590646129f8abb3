package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.common.domain.TimerAction;
import com.weltera.timer.common.domain.TimerState;
import com.weltera.timer.startedit.domain.StartEditAction;
import com.weltera.timer.startedit.domain.StartEditState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the start/edit store from the shared timer store; the factory name says StartTimeEntry
 * while the produced types are StartEdit ones.
 */
public final class ViewModelTimerModule_StartTimeEntryStore$timer_releaseFactory implements Factory<Store<StartEditState, StartEditAction>> {
  private final Provider<Store<TimerState, TimerAction>> storeProvider;

  public ViewModelTimerModule_StartTimeEntryStore$timer_releaseFactory(
      Provider<Store<TimerState, TimerAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<StartEditState, StartEditAction> get() {
    // The provider is consulted per call, so whatever scope the timer store has carries through to
    // each derived store.
    return startTimeEntryStore$timer_release(storeProvider.get());
  }

  public static ViewModelTimerModule_StartTimeEntryStore$timer_releaseFactory create(
      Provider<Store<TimerState, TimerAction>> storeProvider) {
    return new ViewModelTimerModule_StartTimeEntryStore$timer_releaseFactory(storeProvider);
  }

  public static Store<StartEditState, StartEditAction> startTimeEntryStore$timer_release(
      Store<TimerState, TimerAction> store) {
    // Throws if the module method returns null, keeping the non-null contract of the binding.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.startTimeEntryStore$timer_release(store));
  }
}
