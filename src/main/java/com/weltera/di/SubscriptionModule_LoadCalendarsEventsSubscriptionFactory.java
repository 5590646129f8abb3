/*
 * Supplies a Subscription<AppState, AppAction> by resolving a TimeService and a
 * CalendarEventsProvider and passing them to
 * SubscriptionModule.INSTANCE.loadCalendarsEventsSubscription. The field calendarEventsProvider
 * holds a Provider of CalendarEventsProvider, so get() has to call get() on it to obtain the
 * dependency itself.
 */
package com.weltera.di;

import calendar.CalendarEventsProvider;
import time.TimeService;
import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadCalendarsEventsSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<CalendarEventsProvider> calendarEventsProvider;

  public SubscriptionModule_LoadCalendarsEventsSubscriptionFactory(Provider<TimeService> timeServiceProvider,
      Provider<CalendarEventsProvider> calendarEventsProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.calendarEventsProvider = calendarEventsProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // The time service is resolved first and the calendar events source second, matching the
    // parameter order of the static method.
    return loadCalendarsEventsSubscription(timeServiceProvider.get(), calendarEventsProvider.get());
  }

  public static SubscriptionModule_LoadCalendarsEventsSubscriptionFactory create(
      Provider<TimeService> timeServiceProvider, Provider<CalendarEventsProvider> calendarEventsProvider) {
    return new SubscriptionModule_LoadCalendarsEventsSubscriptionFactory(timeServiceProvider, calendarEventsProvider);
  }

  public static Subscription<AppState, AppAction> loadCalendarsEventsSubscription(TimeService timeService,
      CalendarEventsProvider calendarEventsProvider) {
    // A null from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadCalendarsEventsSubscription(timeService, calendarEventsProvider));
  }
}
