/*
 * Builds SuggestionsReducer objects for Dagger from a TimeService and the message shown when
 * suggestions are hidden. get() reads both providers on every call and passes the values to the
 * constructor through newInstance, so each call creates a new reducer.
 */
package com.weltera.timer.suggestions.domain;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuggestionsReducer_Factory implements Factory<SuggestionsReducer> {
  private final Provider<TimeService> timeServiceProvider;

  // Read on every get(), so each reducer receives whatever text the String binding supplies at
  // that moment.
  private final Provider<String> suggestionsHiddenMessageProvider;

  public SuggestionsReducer_Factory(Provider<TimeService> timeServiceProvider,
      Provider<String> suggestionsHiddenMessageProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.suggestionsHiddenMessageProvider = suggestionsHiddenMessageProvider;
  }

  @Override
  public SuggestionsReducer get() {
    return newInstance(timeServiceProvider.get(), suggestionsHiddenMessageProvider.get());
  }

  public static SuggestionsReducer_Factory create(Provider<TimeService> timeServiceProvider,
      Provider<String> suggestionsHiddenMessageProvider) {
    return new SuggestionsReducer_Factory(timeServiceProvider, suggestionsHiddenMessageProvider);
  }

  // Direct construction path for when both values are already at hand and no providers are needed.
  public static SuggestionsReducer newInstance(TimeService timeService,
      String suggestionsHiddenMessage) {
    return new SuggestionsReducer(timeService, suggestionsHiddenMessage);
  }
}
