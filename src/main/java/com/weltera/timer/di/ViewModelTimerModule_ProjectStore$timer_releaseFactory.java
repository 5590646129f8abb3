package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.common.domain.TimerAction;
import com.weltera.timer.common.domain.TimerState;
import com.weltera.timer.project.domain.ProjectAction;
import com.weltera.timer.project.domain.ProjectState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a feature-level store derived from the shared timer store; every get() builds it again,
 * so no instance is cached here.
 */
public final class ViewModelTimerModule_ProjectStore$timer_releaseFactory implements Factory<Store<ProjectState, ProjectAction>> {
  private final Provider<Store<TimerState, TimerAction>> storeProvider;

  public ViewModelTimerModule_ProjectStore$timer_releaseFactory(
      Provider<Store<TimerState, TimerAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<ProjectState, ProjectAction> get() {
    // The timer store is resolved on each call, so scoping of the shared store is decided by its
    // own provider.
    return projectStore$timer_release(storeProvider.get());
  }

  public static ViewModelTimerModule_ProjectStore$timer_releaseFactory create(
      Provider<Store<TimerState, TimerAction>> storeProvider) {
    return new ViewModelTimerModule_ProjectStore$timer_releaseFactory(storeProvider);
  }

  public static Store<ProjectState, ProjectAction> projectStore$timer_release(
      Store<TimerState, TimerAction> store) {
    // A null from the module method fails here at once instead of reaching a consumer later.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.projectStore$timer_release(store));
  }
}
