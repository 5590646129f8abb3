/*
 * Derives a Store of FavoritesState and FavoritesAction for Dagger from the timer's
 * Store<TimerState, Action>. get resolves the parent store and hands it to
 * ViewModelTimerModule.INSTANCE.favoritesStore$timer_release, whose result is returned unchanged.
 */
package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import app.timer2.Action;
import app.timer2.TimerState;
import com.weltera.timer.favorite.list.domain.FavoritesAction;
import com.weltera.timer.favorite.list.domain.FavoritesState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelTimerModule_FavoritesStore$timer_releaseFactory implements Factory<Store<FavoritesState, FavoritesAction>> {
  private final Provider<Store<TimerState, Action>> storeProvider;

  public ViewModelTimerModule_FavoritesStore$timer_releaseFactory(
      Provider<Store<TimerState, Action>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<FavoritesState, FavoritesAction> get() {
    return favoritesStore$timer_release(storeProvider.get());
  }

  public static ViewModelTimerModule_FavoritesStore$timer_releaseFactory create(
      Provider<Store<TimerState, Action>> storeProvider) {
    return new ViewModelTimerModule_FavoritesStore$timer_releaseFactory(storeProvider);
  }

  public static Store<FavoritesState, FavoritesAction> favoritesStore$timer_release(
      Store<TimerState, Action> store) {
    // checkNotNullFromProvides throws if the module returns null, so this binding never yields
    // null. Because the module is called on every get, a new child store may be produced each
    // time, depending on that method.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.favoritesStore$timer_release(store));
  }
}
