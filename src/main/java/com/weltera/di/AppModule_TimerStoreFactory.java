/*
 * Derives a Store of TimerState and Action from the app-wide Store of AppState and AppAction
 * through AppModule.INSTANCE.timerStore, fetching the parent store on each get().
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;
import app.timer2.Action;
import app.timer2.TimerState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Action here is the app.timer2 type imported above, which is distinct from the AppAction of the
 * parent store.
 */
public final class AppModule_TimerStoreFactory implements Factory<Store<TimerState, Action>> {
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppModule_TimerStoreFactory(Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<TimerState, Action> get() {
    return timerStore(storeProvider.get());
  }

  public static AppModule_TimerStoreFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppModule_TimerStoreFactory(storeProvider);
  }

  public static Store<TimerState, Action> timerStore(Store<AppState, AppAction> store) {
    // A null store throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.timerStore(store));
  }
}
