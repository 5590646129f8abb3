/*
 * Supplies CalendarReducer objects. The instance form holds providers for a TimeService and two
 * effect factories, and get() resolves them and forwards them to newInstance. The static create
 * wraps existing providers, while newInstance takes resolved values for direct construction.
 */
package com.weltera.calendar.calendarday.domain;

import app.calendar.action.CalendarReducer;
import com.weltera.calendar.contextualmenu.domain.LoadEventSuggestionsEffect;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CalendarReducer from three providers, each resolved again on every get().
 */
public final class CalendarDayReducer_Factory implements Factory<CalendarReducer> {
  private final Provider<TimeService> timeServiceProvider;

  /**
   * Supplies the effect's nested Factory type, not an effect instance.
   */
  private final Provider<CheckCalendarOnboardingOnViewAppearedEffect.Factory> checkCalendarOnboardingOnViewAppearedEffectProvider;

  private final Provider<LoadEventSuggestionsEffect.Factory> loadEventSuggestionsEffectFactoryProvider;

  public CalendarDayReducer_Factory(Provider<TimeService> timeServiceProvider,
      Provider<CheckCalendarOnboardingOnViewAppearedEffect.Factory> checkCalendarOnboardingOnViewAppearedEffectProvider,
      Provider<LoadEventSuggestionsEffect.Factory> loadEventSuggestionsEffectFactoryProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.checkCalendarOnboardingOnViewAppearedEffectProvider = checkCalendarOnboardingOnViewAppearedEffectProvider;
    this.loadEventSuggestionsEffectFactoryProvider = loadEventSuggestionsEffectFactoryProvider;
  }

  @Override
  public CalendarReducer get() {
    // Providers are resolved in order: time service, onboarding effect factory, then suggestions
    // effect factory. If one throws, the reducer is never constructed.
    return newInstance(timeServiceProvider.get(), checkCalendarOnboardingOnViewAppearedEffectProvider.get(), loadEventSuggestionsEffectFactoryProvider.get());
  }

  public static CalendarDayReducer_Factory create(Provider<TimeService> timeServiceProvider,
      Provider<CheckCalendarOnboardingOnViewAppearedEffect.Factory> checkCalendarOnboardingOnViewAppearedEffectProvider,
      Provider<LoadEventSuggestionsEffect.Factory> loadEventSuggestionsEffectFactoryProvider) {
    return new CalendarDayReducer_Factory(timeServiceProvider, checkCalendarOnboardingOnViewAppearedEffectProvider, loadEventSuggestionsEffectFactoryProvider);
  }

  /**
   * Argument order follows the CalendarReducer constructor. The two effect factories have
   * different types, so swapping them would not compile.
   */
  public static CalendarReducer newInstance(TimeService timeService,
      CheckCalendarOnboardingOnViewAppearedEffect.Factory checkCalendarOnboardingOnViewAppearedEffect,
      LoadEventSuggestionsEffect.Factory loadEventSuggestionsEffectFactory) {
    return new CalendarReducer(timeService, checkCalendarOnboardingOnViewAppearedEffect, loadEventSuggestionsEffectFactory);
  }
}
