/*
 * Derives the Store over UserRatingState and UserRatingAction from the timer Store over TimerState
 * and Action, calling the module's userRatingStore$timer_release each time a store is requested.
 */
package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import app.timer2.Action;
import app.timer2.TimerState;
import com.weltera.timer.rating.domain.UserRatingAction;
import com.weltera.timer.rating.domain.UserRatingState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelTimerModule_UserRatingStore$timer_releaseFactory implements Factory<Store<UserRatingState, UserRatingAction>> {
  /**
   * Read lazily in get(), so the timer store is not touched when this factory is made.
   */
  private final Provider<Store<TimerState, Action>> storeProvider;

  public ViewModelTimerModule_UserRatingStore$timer_releaseFactory(
      Provider<Store<TimerState, Action>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<UserRatingState, UserRatingAction> get() {
    return userRatingStore$timer_release(storeProvider.get());
  }

  public static ViewModelTimerModule_UserRatingStore$timer_releaseFactory create(
      Provider<Store<TimerState, Action>> storeProvider) {
    return new ViewModelTimerModule_UserRatingStore$timer_releaseFactory(storeProvider);
  }

  public static Store<UserRatingState, UserRatingAction> userRatingStore$timer_release(
      Store<TimerState, Action> store) {
    // Can be called directly with an existing timer store; a null from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.userRatingStore$timer_release(store));
  }
}
