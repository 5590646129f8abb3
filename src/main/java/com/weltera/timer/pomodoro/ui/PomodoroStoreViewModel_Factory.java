/*
 * Builds PomodoroStoreViewModel instances for Dagger from four providers: the store, a ticker, the
 * time service and the selector. The constructor and create only keep the providers, so nothing is
 * resolved until get runs. get resolves each provider and passes the values to newInstance, which
 * calls the view model constructor.
 */
package com.weltera.timer.pomodoro.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.pomodoro.domain.PomodoroAction;
import com.weltera.timer.pomodoro.domain.PomodoroSelector;
import com.weltera.timer.pomodoro.domain.PomodoroState;
import flows.Ticker;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PomodoroStoreViewModel_Factory implements Factory<PomodoroStoreViewModel> {
  private final Provider<Store<PomodoroState, PomodoroAction>> storeProvider;

  private final Provider<Ticker> tickerProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<PomodoroSelector> selectorProvider;

  public PomodoroStoreViewModel_Factory(
      Provider<Store<PomodoroState, PomodoroAction>> storeProvider, Provider<Ticker> tickerProvider,
      Provider<TimeService> timeServiceProvider, Provider<PomodoroSelector> selectorProvider) {
    this.storeProvider = storeProvider;
    this.tickerProvider = tickerProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.selectorProvider = selectorProvider;
  }

  @Override
  public PomodoroStoreViewModel get() {
    // Arguments are resolved left to right, matching the constructor order of store, ticker, time
    // service and selector; because newInstance always calls new, each get returns a separate view
    // model.
    return newInstance(storeProvider.get(), tickerProvider.get(), timeServiceProvider.get(), selectorProvider.get());
  }

  public static PomodoroStoreViewModel_Factory create(
      Provider<Store<PomodoroState, PomodoroAction>> storeProvider, Provider<Ticker> tickerProvider,
      Provider<TimeService> timeServiceProvider, Provider<PomodoroSelector> selectorProvider) {
    return new PomodoroStoreViewModel_Factory(storeProvider, tickerProvider, timeServiceProvider, selectorProvider);
  }

  // Static, so a caller that already holds the four values can build a view model without going
  // through any providers.
  public static PomodoroStoreViewModel newInstance(
      Store<PomodoroState, PomodoroAction> store, Ticker ticker, TimeService timeService,
      PomodoroSelector selector) {
    return new PomodoroStoreViewModel(store, ticker, timeService, selector);
  }
}
