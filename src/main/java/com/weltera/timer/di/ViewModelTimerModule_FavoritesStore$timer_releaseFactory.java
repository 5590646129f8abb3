package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.common.domain.TimerAction;
import com.weltera.timer.common.domain.TimerState;
import com.weltera.timer.favorite.list.domain.FavoritesAction;
import com.weltera.timer.favorite.list.domain.FavoritesState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Derives the favorites-list store from the shared timer store, giving it the FavoritesState and
 * FavoritesAction types.
 */
public final class ViewModelTimerModule_FavoritesStore$timer_releaseFactory implements Factory<Store<FavoritesState, FavoritesAction>> {
  private final Provider<Store<TimerState, TimerAction>> storeProvider;

  public ViewModelTimerModule_FavoritesStore$timer_releaseFactory(
      Provider<Store<TimerState, TimerAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<FavoritesState, FavoritesAction> get() {
    // Each get() builds a new derived store on top of whatever timer store the provider returns.
    return favoritesStore$timer_release(storeProvider.get());
  }

  public static ViewModelTimerModule_FavoritesStore$timer_releaseFactory create(
      Provider<Store<TimerState, TimerAction>> storeProvider) {
    return new ViewModelTimerModule_FavoritesStore$timer_releaseFactory(storeProvider);
  }

  public static Store<FavoritesState, FavoritesAction> favoritesStore$timer_release(
      Store<TimerState, TimerAction> store) {
    // Throws if the module returns null, so consumers always get a store.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.favoritesStore$timer_release(store));
  }
}
