/*
 * Builds CalendarSuggestionProvider objects for Dagger from three providers: a TimeService, a
 * DispatcherProvider and the maximum number of suggestions. On each call, get() reads all three in
 * that order and passes them to the constructor through newInstance, so every call yields a new
 * CalendarSuggestionProvider.
 */
package com.weltera.timer.suggestions.domain;

import time.TimeService;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalendarSuggestionProvider_Factory implements Factory<CalendarSuggestionProvider> {
  private final Provider<TimeService> timeServiceProvider;

  // Despite the name, this holds a provider of a DispatcherProvider; calling get() on it yields
  // the DispatcherProvider itself.
  private final Provider<DispatcherProvider> dispatcherProvider;

  // Boxed as Integer because generic type arguments must be objects. newInstance takes an int, so
  // get() unboxes the value, and a null from this provider throws NullPointerException.
  private final Provider<Integer> maxNumberOfSuggestionsProvider;

  public CalendarSuggestionProvider_Factory(Provider<TimeService> timeServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<Integer> maxNumberOfSuggestionsProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.maxNumberOfSuggestionsProvider = maxNumberOfSuggestionsProvider;
  }

  @Override
  public CalendarSuggestionProvider get() {
    return newInstance(timeServiceProvider.get(), dispatcherProvider.get(), maxNumberOfSuggestionsProvider.get());
  }

  // Returns a new factory on each call; nothing is cached here.
  public static CalendarSuggestionProvider_Factory create(
      Provider<TimeService> timeServiceProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<Integer> maxNumberOfSuggestionsProvider) {
    return new CalendarSuggestionProvider_Factory(timeServiceProvider, dispatcherProvider, maxNumberOfSuggestionsProvider);
  }

  public static CalendarSuggestionProvider newInstance(TimeService timeService,
      DispatcherProvider dispatcherProvider, int maxNumberOfSuggestions) {
    return new CalendarSuggestionProvider(timeService, dispatcherProvider, maxNumberOfSuggestions);
  }
}
