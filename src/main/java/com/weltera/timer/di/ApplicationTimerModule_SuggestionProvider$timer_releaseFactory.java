/*
 * Builds the SuggestionProvider binding from a calendar-based provider and a most-used provider.
 * get() resolves both from their providers, calendar first, and passes them in that order to
 * ApplicationTimerModule.INSTANCE, whose result becomes the bound SuggestionProvider. create wraps
 * the two providers, and the static method lets a caller pass ready instances.
 */
package com.weltera.timer.di;

import com.weltera.timer.suggestions.domain.CalendarSuggestionProvider;
import com.weltera.timer.suggestions.domain.MostUsedSuggestionProvider;
import com.weltera.timer.suggestions.domain.SuggestionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationTimerModule_SuggestionProvider$timer_releaseFactory implements Factory<SuggestionProvider> {
  private final Provider<CalendarSuggestionProvider> calendarSuggestionProvider;

  private final Provider<MostUsedSuggestionProvider> mostUsedSuggestionProvider;

  public ApplicationTimerModule_SuggestionProvider$timer_releaseFactory(
      Provider<CalendarSuggestionProvider> calendarSuggestionProvider,
      Provider<MostUsedSuggestionProvider> mostUsedSuggestionProvider) {
    this.calendarSuggestionProvider = calendarSuggestionProvider;
    this.mostUsedSuggestionProvider = mostUsedSuggestionProvider;
  }

  @Override
  public SuggestionProvider get() {
    return suggestionProvider$timer_release(calendarSuggestionProvider.get(), mostUsedSuggestionProvider.get());
  }

  public static ApplicationTimerModule_SuggestionProvider$timer_releaseFactory create(
      Provider<CalendarSuggestionProvider> calendarSuggestionProvider,
      Provider<MostUsedSuggestionProvider> mostUsedSuggestionProvider) {
    return new ApplicationTimerModule_SuggestionProvider$timer_releaseFactory(calendarSuggestionProvider, mostUsedSuggestionProvider);
  }

  public static SuggestionProvider suggestionProvider$timer_release(
      CalendarSuggestionProvider calendarSuggestionProvider,
      MostUsedSuggestionProvider mostUsedSuggestionProvider) {
    // Arguments keep the module method's order, calendar then most-used. A null result makes
    // checkNotNullFromProvides throw a NullPointerException instead of binding null.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.suggestionProvider$timer_release(calendarSuggestionProvider, mostUsedSuggestionProvider));
  }
}
