/*
 * Builds RunningTimeEntryReducer objects for Dagger's Factory interface from a TimeService and a
 * String, each taken from a Provider held since construction. get() asks both providers for a
 * value on every call and passes them to newInstance, which always constructs a new reducer.
 * create and newInstance are static entry points for callers holding providers or plain values.
 */
package com.weltera.timer.running.domain;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunningTimeEntryReducer_Factory implements Factory<RunningTimeEntryReducer> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<String> universalLinksAuthorityProvider;

  public RunningTimeEntryReducer_Factory(Provider<TimeService> timeServiceProvider,
      Provider<String> universalLinksAuthorityProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.universalLinksAuthorityProvider = universalLinksAuthorityProvider;
  }

  @Override
  public RunningTimeEntryReducer get() {
    // Java evaluates arguments left to right, so the time service is fetched before the authority
    // string.
    return newInstance(timeServiceProvider.get(), universalLinksAuthorityProvider.get());
  }

  public static RunningTimeEntryReducer_Factory create(Provider<TimeService> timeServiceProvider,
      Provider<String> universalLinksAuthorityProvider) {
    return new RunningTimeEntryReducer_Factory(timeServiceProvider, universalLinksAuthorityProvider);
  }

  public static RunningTimeEntryReducer newInstance(TimeService timeService, String universalLinksAuthority) {
    return new RunningTimeEntryReducer(timeService, universalLinksAuthority);
  }
}
