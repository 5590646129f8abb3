package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.common.domain.TimerAction;
import com.weltera.timer.common.domain.TimerState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Derives the create-favorite store from the shared timer store, so create-favorite state and
 * actions are a view of that one store.
 */
public final class ViewModelTimerModule_CreateFavoriteStore$timer_releaseFactory implements Factory<Store<com.weltera.timer.favorite.create.domain.CreateFavoriteState, com.weltera.timer.favorite.create.domain.CreateFavoriteAction>> {
  private final Provider<Store<TimerState, TimerAction>> storeProvider;

  public ViewModelTimerModule_CreateFavoriteStore$timer_releaseFactory(
      Provider<Store<TimerState, TimerAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<com.weltera.timer.favorite.create.domain.CreateFavoriteState, com.weltera.timer.favorite.create.domain.CreateFavoriteAction> get() {
    // The timer store is fetched on each call and a new derived store is returned every time.
    return createFavoriteStore$timer_release(storeProvider.get());
  }

  public static ViewModelTimerModule_CreateFavoriteStore$timer_releaseFactory create(
      Provider<Store<TimerState, TimerAction>> storeProvider) {
    return new ViewModelTimerModule_CreateFavoriteStore$timer_releaseFactory(storeProvider);
  }

  public static Store<com.weltera.timer.favorite.create.domain.CreateFavoriteState, com.weltera.timer.favorite.create.domain.CreateFavoriteAction> createFavoriteStore$timer_release(
      Store<TimerState, TimerAction> store) {
    // The module's derived store must be non-null; a null result throws here.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.createFavoriteStore$timer_release(store));
  }
}
