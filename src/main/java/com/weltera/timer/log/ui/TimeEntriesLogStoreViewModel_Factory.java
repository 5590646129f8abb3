/*
 * Builds a TimeEntriesLogStoreViewModel from six dependencies. Two of them are separate Store
 * instances: one over TimeEntriesLogState with TimeEntriesLogAction, and one over TimerState with
 * app.timer2.Action. The constructor keeps one provider per dependency. get resolves all six and
 * passes them to newInstance, which calls the view model constructor in a fixed argument order.
 * Because get asks every provider again, each call builds a new view model, and whether its
 * dependencies are shared follows from how each provider is bound.
 */
package com.weltera.timer.log.ui;

import com.weltera.common.services.tokens.FcmTokenService;
import com.weltera.komposable.architecture.Store;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.timer.log.domain.TimeEntriesLogAction;
import com.weltera.timer.log.domain.TimeEntriesLogSelector;
import time.TimeService;
import timelog.TimeEntriesLogState;
import app.timer2.Action;
import app.timer2.TimerState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeEntriesLogStoreViewModel_Factory implements Factory<TimeEntriesLogStoreViewModel> {
  private final Provider<Store<TimeEntriesLogState, TimeEntriesLogAction>> storeProvider;

  private final Provider<TimeEntriesLogSelector> timeEntriesLogSelectorProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<FcmTokenService> fcmTokenServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * The timer store takes app.timer2.Action, not TimeEntriesLogAction. The two Store providers
   * differ only in their type arguments, so mixing them up fails to type-check.
   */
  private final Provider<Store<TimerState, Action>> timerStoreProvider;

  public TimeEntriesLogStoreViewModel_Factory(
      Provider<Store<TimeEntriesLogState, TimeEntriesLogAction>> storeProvider,
      Provider<TimeEntriesLogSelector> timeEntriesLogSelectorProvider,
      Provider<TimeService> timeServiceProvider, Provider<FcmTokenService> fcmTokenServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<Store<TimerState, Action>> timerStoreProvider) {
    this.storeProvider = storeProvider;
    this.timeEntriesLogSelectorProvider = timeEntriesLogSelectorProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.fcmTokenServiceProvider = fcmTokenServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.timerStoreProvider = timerStoreProvider;
  }

  @Override
  public TimeEntriesLogStoreViewModel get() {
    // Every argument has a distinct type, including the two Store parameterizations, so reordering
    // them here causes a compile error instead of miswiring the view model.
    return newInstance(storeProvider.get(), timeEntriesLogSelectorProvider.get(), timeServiceProvider.get(), fcmTokenServiceProvider.get(), dispatcherProvider.get(), timerStoreProvider.get());
  }

  public static TimeEntriesLogStoreViewModel_Factory create(
      Provider<Store<TimeEntriesLogState, TimeEntriesLogAction>> storeProvider,
      Provider<TimeEntriesLogSelector> timeEntriesLogSelectorProvider,
      Provider<TimeService> timeServiceProvider, Provider<FcmTokenService> fcmTokenServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<Store<TimerState, Action>> timerStoreProvider) {
    return new TimeEntriesLogStoreViewModel_Factory(storeProvider, timeEntriesLogSelectorProvider, timeServiceProvider, fcmTokenServiceProvider, dispatcherProvider, timerStoreProvider);
  }

  /**
   * Lets callers that already hold resolved values build the view model without going through
   * providers.
   */
  public static TimeEntriesLogStoreViewModel newInstance(
      Store<TimeEntriesLogState, TimeEntriesLogAction> store,
      TimeEntriesLogSelector timeEntriesLogSelector, TimeService timeService,
      FcmTokenService fcmTokenService, DispatcherProvider dispatcherProvider,
      Store<TimerState, Action> timerStore) {
    return new TimeEntriesLogStoreViewModel(store, timeEntriesLogSelector, timeService, fcmTokenService, dispatcherProvider, timerStore);
  }
}
