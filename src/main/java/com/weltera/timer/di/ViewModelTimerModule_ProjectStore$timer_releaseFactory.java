/*
 * Derives a Store over ProjectState and PreviewAction from the Store over TimerState and Action,
 * by handing the provider's store to the module's projectStore$timer_release method.
 */
package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import app.timer2.Action;
import app.timer2.TimerState;
import app.project.effects.PreviewAction;
import com.weltera.timer.project.domain.ProjectState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelTimerModule_ProjectStore$timer_releaseFactory implements Factory<Store<ProjectState, PreviewAction>> {
  private final Provider<Store<TimerState, Action>> storeProvider;

  public ViewModelTimerModule_ProjectStore$timer_releaseFactory(
      Provider<Store<TimerState, Action>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<ProjectState, PreviewAction> get() {
    // Nothing is cached here: each call asks the provider again and calls the module again, so
    // whether the result is shared depends on their scoping.
    return projectStore$timer_release(storeProvider.get());
  }

  public static ViewModelTimerModule_ProjectStore$timer_releaseFactory create(
      Provider<Store<TimerState, Action>> storeProvider) {
    return new ViewModelTimerModule_ProjectStore$timer_releaseFactory(storeProvider);
  }

  public static Store<ProjectState, PreviewAction> projectStore$timer_release(
      Store<TimerState, Action> store) {
    // Throws NullPointerException if the module returns null, so no caller receives a null store.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.projectStore$timer_release(store));
  }
}
