/*
 * Builds MostUsedSuggestionProvider objects for Dagger from a TimeService, a DispatcherProvider
 * and the maximum number of suggestions. On each call, get() reads the three providers in that
 * order and passes the values to the constructor through newInstance, so every call produces a new
 * MostUsedSuggestionProvider.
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
public final class MostUsedSuggestionProvider_Factory implements Factory<MostUsedSuggestionProvider> {
  private final Provider<TimeService> timeServiceProvider;

  // Holds a provider of a DispatcherProvider; get() on it yields the DispatcherProvider that the
  // constructor receives.
  private final Provider<DispatcherProvider> dispatcherProvider;

  // Boxed as Integer because generics need an object type. The int parameter of newInstance forces
  // unboxing in get(), so a null value from this provider throws NullPointerException.
  private final Provider<Integer> maxNumberOfSuggestionsProvider;

  public MostUsedSuggestionProvider_Factory(Provider<TimeService> timeServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<Integer> maxNumberOfSuggestionsProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.maxNumberOfSuggestionsProvider = maxNumberOfSuggestionsProvider;
  }

  @Override
  public MostUsedSuggestionProvider get() {
    return newInstance(timeServiceProvider.get(), dispatcherProvider.get(), maxNumberOfSuggestionsProvider.get());
  }

  // Returns a new factory on each call; the factory caches no instance.
  public static MostUsedSuggestionProvider_Factory create(
      Provider<TimeService> timeServiceProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<Integer> maxNumberOfSuggestionsProvider) {
    return new MostUsedSuggestionProvider_Factory(timeServiceProvider, dispatcherProvider, maxNumberOfSuggestionsProvider);
  }

  public static MostUsedSuggestionProvider newInstance(TimeService timeService,
      DispatcherProvider dispatcherProvider, int maxNumberOfSuggestions) {
    return new MostUsedSuggestionProvider(timeService, dispatcherProvider, maxNumberOfSuggestions);
  }
}
