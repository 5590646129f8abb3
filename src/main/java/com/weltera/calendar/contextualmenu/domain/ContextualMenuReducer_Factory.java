/*
 * Builds a ContextualMenuReducer from a TimeService: get() resolves the service from its provider
 * and passes it to newInstance, which can also be called directly by code that already holds a
 * service.
 */
package com.weltera.calendar.contextualmenu.domain;

import calendar2.ContextualMenuReducer;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextualMenuReducer_Factory implements Factory<ContextualMenuReducer> {
  private final Provider<TimeService> timeServiceProvider;

  public ContextualMenuReducer_Factory(Provider<TimeService> timeServiceProvider) {
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public ContextualMenuReducer get() {
    // Each call constructs a new reducer.
    return newInstance(timeServiceProvider.get());
  }

  public static ContextualMenuReducer_Factory create(Provider<TimeService> timeServiceProvider) {
    return new ContextualMenuReducer_Factory(timeServiceProvider);
  }

  public static ContextualMenuReducer newInstance(TimeService timeService) {
    return new ContextualMenuReducer(timeService);
  }
}
