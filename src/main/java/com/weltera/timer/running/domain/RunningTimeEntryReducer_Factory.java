package com.weltera.timer.running.domain;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the reducer; each get() builds a new reducer, so sharing one instance depends
 * on the scope applied where this factory is used.
 */
public final class RunningTimeEntryReducer_Factory implements Factory<RunningTimeEntryReducer> {
  private final Provider<TimeService> timeServiceProvider;

  public RunningTimeEntryReducer_Factory(Provider<TimeService> timeServiceProvider) {
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public RunningTimeEntryReducer get() {
    // The time service is fetched from its provider on every call, not once in the constructor.
    return newInstance(timeServiceProvider.get());
  }

  public static RunningTimeEntryReducer_Factory create(Provider<TimeService> timeServiceProvider) {
    return new RunningTimeEntryReducer_Factory(timeServiceProvider);
  }

  /**
   * Lets callers with a TimeService already in hand build the reducer without a provider.
   */
  public static RunningTimeEntryReducer newInstance(TimeService timeService) {
    return new RunningTimeEntryReducer(timeService);
  }
}
