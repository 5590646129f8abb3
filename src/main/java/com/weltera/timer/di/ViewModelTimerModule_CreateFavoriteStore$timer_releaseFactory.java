/*
 * Derives a Store of CreateFavoriteState and CreateFavoriteAction from the timer's
 * Store<TimerState, Action> for Dagger. get resolves the parent store and passes it to
 * ViewModelTimerModule.INSTANCE.createFavoriteStore$timer_release, returning whatever store that
 * method builds. How the child store tracks the parent is decided entirely by that module method.
 */
package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import app.timer2.Action;
import app.timer2.TimerState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelTimerModule_CreateFavoriteStore$timer_releaseFactory implements Factory<Store<com.weltera.timer.favorite.create.domain.CreateFavoriteState, com.weltera.timer.favorite.create.domain.CreateFavoriteAction>> {
  private final Provider<Store<TimerState, Action>> storeProvider;

  public ViewModelTimerModule_CreateFavoriteStore$timer_releaseFactory(
      Provider<Store<TimerState, Action>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<com.weltera.timer.favorite.create.domain.CreateFavoriteState, com.weltera.timer.favorite.create.domain.CreateFavoriteAction> get() {
    return createFavoriteStore$timer_release(storeProvider.get());
  }

  public static ViewModelTimerModule_CreateFavoriteStore$timer_releaseFactory create(
      Provider<Store<TimerState, Action>> storeProvider) {
    return new ViewModelTimerModule_CreateFavoriteStore$timer_releaseFactory(storeProvider);
  }

  public static Store<com.weltera.timer.favorite.create.domain.CreateFavoriteState, com.weltera.timer.favorite.create.domain.CreateFavoriteAction> createFavoriteStore$timer_release(
      Store<TimerState, Action> store) {
    // The non-null check makes a null result from the module method fail during injection with an
    // exception rather than passing null to the consumer. The module is called again on each get.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.createFavoriteStore$timer_release(store));
  }
}
